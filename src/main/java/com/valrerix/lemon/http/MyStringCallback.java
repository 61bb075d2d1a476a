package com.valrerix.lemon.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Unwraps the server's reply {"code", "msg", "data", "time"}: code 1 passes the data's JSON on as
 * the body; any other code, or a failed request, reaches the listener's onError.
 */
public abstract class MyStringCallback extends StringCallback {

    /** The server's clock less the device's, from the last reply. */
    public static long deltaBetweenServerAndClientTime;

    private final DataListener<?> mListener;

    public MyStringCallback(DataListener<?> listener) {
        mListener = listener;
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
        deltaBetweenServerAndClientTime = reply.get("time").getAsLong() - System.currentTimeMillis();
        int code = reply.get("code").getAsInt();
        if (code != 1) {
            throw new ServerException(code, reply.get("msg").getAsString());
        }
        JsonElement data = reply.get("data");
        return data == null || data.isJsonNull() ? "" : data.toString();
    }

    @Override
    public void onError(Response<String> response) {
        Throwable e = response.getException();
        if (e instanceof ServerException) {
            mListener.onError(((ServerException) e).code, e.getMessage());
        } else {
            mListener.onError(-1, e.getMessage());
        }
    }

    static class ServerException extends Exception {
        final int code;

        ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
