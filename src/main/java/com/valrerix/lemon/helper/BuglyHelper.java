/*
 * Sets the Bugly upgrade options and then starts Bugly. Upgrade checks are manual and hotfix is
 * off. Downloads go to the public Downloads folder, a custom layout is used for the dialog, and
 * the dialog may only appear over HomeActivity.
 */
package com.valrerix.lemon.helper;

import android.app.Application;
import android.os.Environment;

import com.valrerix.lemon.R;
import com.valrerix.lemon.module.home.HomeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class BuglyHelper {

    public static void init(Application context) {
        //使用默认初始化过程
        Beta.autoInit = true;
        //关闭自动检查升级
        Beta.autoCheckUpgrade = false;
        //升级检查周期设置为1分钟
        Beta.upgradeCheckPeriod = 60 * 1000L;
        //禁用补丁升级
        Beta.enableHotfix = false;
        // Downloaded packages land in the shared public Downloads directory, not in app-private
        // storage.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.largeIconId = R.drawable.icon_logo;
        Beta.smallIconId = R.drawable.icon_logo;
        // 已经确认过的弹窗在APP下次启动自动检查更新时不再显示
        Beta.showInterruptedStrategy = false;
        /****** 白名单设置 ******/
        // 只有加入白名单里的activity才会显示更新弹窗
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        // Replaces the default upgrade dialog with the app's own layout.
        Beta.upgradeDialogLayoutId = R.layout.dialog_update_app;
        // Comes last so the Beta settings above are already in place when Bugly starts; the third
        // argument turns on debug mode.
        Bugly.init(context, "YOUR_BUGLY_APP_ID", true);
    }

}
