/*
 * A dialog fragment that asks for an SMS code under a title. newInstance packs the title into the
 * arguments, initView finds the two views, loadData applies the title from the arguments, and the
 * caller reads the typed code through getCode.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;

/**
 * Asks for the SMS code; the caller reads it with getCode() in its listener's onPositive.
 */
public class VerifyMsgDialog extends BaseFragmentDialog {

    private TextView mTitle;
    private EditText mCodeEdit;

    /** An empty title keeps the layout's own. */
    public static VerifyMsgDialog newInstance(String title) {
        Bundle args = new Bundle();
        // Stored under the key "title", which loadData reads back from the bundle.
        args.putString("title", title);
        VerifyMsgDialog fragment = new VerifyMsgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verify_msg;
    }

    @Override
    protected void initView(View view) {
        mTitle = view.findViewById(R.id.tv_verify_msg_title);
        mCodeEdit = view.findViewById(R.id.et_verify_msg_code);
    }

    @Override
    protected void loadData(Bundle bundle) {
        // Because the check uses TextUtils.isEmpty, a null title and an empty one both leave the
        // layout's title in place.
        if (!TextUtils.isEmpty(bundle.getString("title"))) mTitle.setText(bundle.getString("title"));
    }

    public String getCode() {
        // Returned untrimmed. mCodeEdit is set in initView, so this call needs the dialog's view
        // to have been created.
        return mCodeEdit.getText().toString();
    }
}
