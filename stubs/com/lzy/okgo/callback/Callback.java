// Replacement for OkGo 3.x (com.lzy.okgo.callback.Callback): what a request reports to its caller.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
