package com.valrerix.lemon.helper;

import android.content.Context;

import com.geetest.onepassv2.OnePassHelper;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.http.MyStringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone check: the carrier's one-pass check first; when it fails, an SMS code that the server
 * checks against the process id. Callbacks run on the main thread.
 */
public class GOPGeetestHelper {

    private final Context mContext;

    private GOPGeetestHelper(Context context) {
        mContext = context;
    }

    public static GOPGeetestHelper getInstance(Context context) {
        return new GOPGeetestHelper(context);
    }

    /**
     * On failure of the one-pass check, posts phone and process_id to getUrl() so the server sends
     * an SMS code, then reports onSendMsg(process id).
     */
    public void openOnePassV2(String phone, boolean b, OnGOPListener listener) {
        OnePassHelper.with().getOnePass(phone, (processId, error) -> {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("process_id", processId);
            post(listener.getUrl(), map, new DataListener<String>(false) {
                @Override
                public void onSuccess(String result) {
                    listener.onSendMsg(processId);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    listener.onError(msg);
                }
            });
        });
    }

    /**
     * Posts process_id and message_number to getUrl(); the reply's data {"code": ...} is the
     * verification code.
     */
    public void onMsg(Map<String, String> map, boolean b, OnGOPMsgListener listener) {
        post(listener.getUrl(), map, new DataListener<String>(false) {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(JsonParser.parseString(result).getAsJsonObject().get("code").getAsString());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                listener.onError(msg);
            }
        });
    }

    private void post(String url, Map<String, String> map, DataListener<String> dataListener) {
        PostRequest<String> request = OkGo.post(url);
        request.tag(mContext);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(new MyStringCallback(dataListener) {
            @Override
            public void onSuccess(Response<String> response) {
                dataListener.onSuccess(response.body());
            }
        });
    }

    public interface OnGOPListener {
        void onSuccess(String code);

        void onSendMsg(String content);

        void onError(String error);

        String getUrl();
    }

    public interface OnGOPMsgListener {
        void onSuccess(String code);

        void onError(String error);

        String getUrl();
    }
}
