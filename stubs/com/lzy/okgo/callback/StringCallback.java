// Replacement for OkGo 3.x (com.lzy.okgo.callback.StringCallback): converts the reply body to a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
