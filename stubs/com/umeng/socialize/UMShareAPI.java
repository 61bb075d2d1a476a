// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): there is no WeChat app here, so the profile
// request completes, on the main thread, with the stand-in's own WeChat account of this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> account = new HashMap<>();
        account.put("openid", "oStandInWeChatOpenId0001");
        account.put("unionid", "uStandInWeChatUnionId0001");
        account.put("screen_name", "微信用户");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, account));
    }
}
