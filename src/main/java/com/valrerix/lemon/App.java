/*
 * Sets up the blankj Utils, the OkGo HTTP client and BuglyHelper with this application when the
 * process starts; UserInfo reaches preferences through Utils.getApp(), which relies on this.
 */
package com.valrerix.lemon;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.valrerix.lemon.helper.BuglyHelper;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
        BuglyHelper.init(this);
    }
}
