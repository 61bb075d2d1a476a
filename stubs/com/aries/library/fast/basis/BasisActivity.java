// Replacement for FastLib's BasisActivity: the support FragmentActivity every screen builds on.
package com.aries.library.fast.basis;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.aries.library.fast.util.FastStackUtil;

public abstract class BasisActivity extends FragmentActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    private UiDelegate mUiDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before super.onCreate, so this activity's own onActivityCreated is seen
        FastStackUtil.getInstance().register(getApplication());
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public UiDelegate getUiDelegate() {
        if (mUiDelegate == null) {
            mUiDelegate = new UiDelegate(this);
        }
        return mUiDelegate;
    }

    protected void quitApp() {
        finishAffinity();
    }
}
