/*
 * Pairs each request's start and finish with a dialog show and dismiss, attached to whichever
 * activity FastStackUtil reports as current when the request starts.
 */
package com.valrerix.lemon.http;

import android.app.Activity;
import android.app.Dialog;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.util.FastStackUtil;
import com.lzy.okgo.request.base.Request;

/**
 * MyStringCallback that shows a loading dialog over the current screen while the request runs,
 * unless built with showDialog false.
 */
public abstract class MyDialogCallback extends MyStringCallback {

    private final boolean mShowDialog;
    /**
     * Set only in onStart; it stays null when no dialog was shown, which leaves onFinish nothing
     * to dismiss.
     */
    private Dialog mDialog;

    public MyDialogCallback(DataListener<?> listener) {
        this(listener, true);
    }

    public MyDialogCallback(DataListener<?> listener, boolean showDialog) {
        super(listener);
        mShowDialog = showDialog;
    }

    @Override
    public void onStart(Request<String, ?> request) {
        // With no current activity there is nothing to attach the dialog to, so it is skipped even
        // when mShowDialog is true.
        Activity activity = FastStackUtil.getInstance().getCurrent();
        if (mShowDialog && activity != null) {
            mDialog = new LoadingDialog.Builder(activity).create();
            mDialog.show();
        }
    }

    @Override
    public void onFinish() {
        // The null check covers both a false showDialog and starting with no current activity.
        if (mDialog != null) mDialog.dismiss();
    }
}
