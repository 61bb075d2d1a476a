// Replacement for the modified FastLib's CommonDialog: a message with a left (cancel) and right (confirm)
// button, built on android.app.AlertDialog.
package com.aries.library.fast.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonDialog extends AlertDialog {

    CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mMessage;
        private DialogInterface.OnClickListener mRightListener;
        private DialogInterface.OnClickListener mLeftListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setRightTextView(DialogInterface.OnClickListener listener) {
            mRightListener = listener;
            return this;
        }

        /** Without a left listener the left button just closes the dialog. */
        public Builder setLeftTextView(DialogInterface.OnClickListener listener) {
            mLeftListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setMessage(mMessage);
            dialog.setButton(BUTTON_POSITIVE, "确定", mRightListener);
            dialog.setButton(BUTTON_NEGATIVE, "取消", mLeftListener);
            return dialog;
        }
    }
}
