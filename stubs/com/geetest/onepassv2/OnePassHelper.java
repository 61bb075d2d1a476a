// Stand-in for Geetest OnePass (com.geetest.onepassv2.OnePassHelper): the carrier's one-pass check
// can't run here, so every check reports failure, with a new process id, on the main thread.
package com.geetest.onepassv2;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OnePassHelper {

    private static final OnePassHelper INSTANCE = new OnePassHelper();
    private Handler mHandler;

    public static OnePassHelper with() {
        return INSTANCE;
    }

    public void getOnePass(String phone, OnePassListener listener) {
        String processId = UUID.randomUUID().toString().replace("-", "");
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(() -> listener.onTokenFail(processId, "本机号码校验不可用"));
    }

    public void cancel() {
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
