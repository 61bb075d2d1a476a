// Replacement for FastLib's ToastUtil: a short Toast on the application context.
package com.aries.library.fast.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {

    public static void show(CharSequence msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
