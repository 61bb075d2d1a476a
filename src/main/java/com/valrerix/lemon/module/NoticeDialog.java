/*
 * Dialog fragment showing one image from a URL given at creation: newInstance stores the URL in
 * the arguments bundle, initView reads it back and hands it to Glide, and the close button
 * dismisses the dialog.
 */
package com.valrerix.lemon.module;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.bumptech.glide.Glide;
import com.valrerix.lemon.R;

public class NoticeDialog extends BaseFragmentDialog {

    private static final String TAG = "NoticeDialog";

    private String noticeUrl;

    @BindView(R.id.noticeImg)
    ImageView noticeImg;

    public static NoticeDialog newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        NoticeDialog fragment = new NoticeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notice_pop;
    }

    @Override
    protected void loadData(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        // This logs before noticeUrl is assigned on the next line, so on first display it prints
        // null.
        Log.d(TAG, "initView: loadUrl = " + this.noticeUrl);
        // Arguments exist only when the dialog was built through newInstance; otherwise
        // getArguments returns null and this throws.
        noticeUrl = getArguments().getString("url");
        Glide.with(view).load(noticeUrl).into(noticeImg);
    }
}
