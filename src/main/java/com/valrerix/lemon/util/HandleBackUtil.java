package com.valrerix.lemon.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrerix.lemon.module.login.BaseLoginFragment;

public class HandleBackUtil {

    /**
     * Offers the back press to the page the user sees; returns whether it handled it.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseLoginFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return ((BaseLoginFragment) fragment).onBackPressed();
            }
        }
        return false;
    }
}
