// Replacement for FastLib's UI delegate (toasts, wait dialog, activity start, UIWidget's action sheet).
package com.aries.library.fast.basis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.util.FastUtil;

public class UiDelegate {

    private final Activity mActivity;
    private Dialog mWaitDialog;

    public UiDelegate(Activity activity) {
        mActivity = activity;
    }

    public void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void successToast(String msg) {
        toast(msg);
    }

    public void warningToast(String msg) {
        toast(msg);
    }

    public void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog.Builder(mActivity).create();
        }
        mWaitDialog.show();
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        FastUtil.startActivity(mActivity, cls);
    }

    /** Returns the sheet unshown; the caller shows it. */
    public AlertDialog showSheetDialog(String[] items, OnSheetItemClickListener listener) {
        return showSheetDialog(null, items, listener);
    }

    public AlertDialog showSheetDialog(String title, String[] items, OnSheetItemClickListener listener) {
        return new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    ListView list = ((AlertDialog) dialog).getListView();
                    listener.onClick((Dialog) dialog, list.getChildAt(which - list.getFirstVisiblePosition()), which);
                })
                .create();
    }

    public interface OnSheetItemClickListener {
        void onClick(Dialog dialog, View itemView, int position);
    }
}
