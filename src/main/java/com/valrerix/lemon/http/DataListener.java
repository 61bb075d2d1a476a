/*
 * Callback base for repository requests: subclasses supply onSuccess. onError optionally toasts
 * the message and logs the code, and on code 50001 it clears the stored user info and opens the
 * login screen from the current activity.
 */
package com.valrerix.lemon.http;

import android.util.Log;

import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.login.LoginActivity;

public abstract class DataListener<T> {

    private boolean isToast = true;

    public DataListener(boolean isToast) {
        this.isToast = isToast;
    }

    public DataListener() {}

    public abstract void onSuccess(T result);


    public void onError(int code, String msg) {
        if (isToast) {
            ToastUtil.show(msg);
        }
        Log.d("TAG_LOG", "onError code==" + code);
        // Only 50001 ends the session here; a subclass that overrides onError without calling
        // super loses this redirect.
        if (code == 50001) {
            UserInfo.clear();
            FastUtil.startActivity(FastStackUtil.getInstance().getCurrent(), LoginActivity.class);
        }
    }
}
