// Replacement for FastLib's IHttpRequestControl: what FastManager's request control needs from a screen.
package com.aries.library.fast.i;

import com.aries.library.fast.manager.StatusLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface IHttpRequestControl {

    BaseQuickAdapter getRecyclerAdapter();

    StatusLayoutManager getStatusLayoutManager();
}
