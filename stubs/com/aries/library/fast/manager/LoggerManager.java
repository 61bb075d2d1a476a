// Replacement for FastLib's LoggerManager: android.util.Log.
package com.aries.library.fast.manager;

import android.util.Log;

public class LoggerManager {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
