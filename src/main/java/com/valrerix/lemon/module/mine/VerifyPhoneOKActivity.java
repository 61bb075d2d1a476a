/*
 * Shows the new phone number passed in the "PHONE" intent extra and closes when the done view is
 * tapped.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

/**
 * Confirms the phone change and shows the new number.
 */
public class VerifyPhoneOKActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_phone_ok;
    }

    /**
     * If the "PHONE" extra is missing, string concatenation prints "null" after the label.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_verify_phone_ok_phone)).setText("新手机号：" + getIntent().getStringExtra("PHONE"));
        findViewById(R.id.tv_verify_phone_ok_done).setOnClickListener(v -> finish());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("修改手机号");
    }
}
