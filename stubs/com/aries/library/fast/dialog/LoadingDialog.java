// Replacement for the modified FastLib's LoadingDialog: a plain progress dialog, optionally with a message.
package com.aries.library.fast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, boolean showMessage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (showMessage) {
            TextView message = new TextView(context);
            message.setText("加载中...");
            message.setPadding(pad, 0, 0, 0);
            box.addView(message);
        }
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context mContext;
        private boolean mShowMessage = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setShowMessage(boolean showMessage) {
            mShowMessage = showMessage;
            return this;
        }

        public LoadingDialog create() {
            return new LoadingDialog(mContext, mShowMessage);
        }
    }
}
