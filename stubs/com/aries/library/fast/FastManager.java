// Replacement for FastLib's FastManager (com.aries.library.fast): only the request control the screens
// report finished requests to.
package com.aries.library.fast;

import com.aries.library.fast.i.IHttpRequestControl;

import java.util.List;

public class FastManager {

    private static final FastManager INSTANCE = new FastManager();
    private final HttpRequestControl mHttpRequestControl = new HttpRequestControl();

    public static FastManager getInstance() {
        return INSTANCE;
    }

    public HttpRequestControl getHttpRequestControl() {
        return mHttpRequestControl;
    }

    public static class HttpRequestControl {

        /** A refresh-only screen's request succeeded: show its content. */
        public void httpRequestSuccess(IHttpRequestControl control) {
            control.getStatusLayoutManager().showSuccessLayout();
        }

        /** A list screen's request succeeded: the list goes into its adapter. The app always passes null as listener. */
        @SuppressWarnings("unchecked")
        public void httpRequestSuccess(IHttpRequestControl control, List<?> list, Object listener) {
            control.getRecyclerAdapter().setNewData((List) list);
            control.getStatusLayoutManager().showSuccessLayout();
        }
    }
}
