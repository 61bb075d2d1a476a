/*
 * Read-only result screen. initView fills three text views from the launching intent's string
 * extras, keyed by WithdrawActivity.PROFIT_TO_CASH, BANK_TYPE and TIME_TO_CASH, and the OK button
 * closes it. A missing amount or method extra shows as the word null after its label, and a
 * missing message leaves that line empty.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

/**
 * Shows the amount, the method and the arrival message of a withdrawal just applied for.
 */
public class WithdrawResultActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_withdraw_result_cash)).setText("提现金额：" + getIntent().getStringExtra(WithdrawActivity.PROFIT_TO_CASH) + "元");
        ((TextView) findViewById(R.id.tv_withdraw_result_type)).setText("提现方式：" + getIntent().getStringExtra("BANK_TYPE"));
        ((TextView) findViewById(R.id.tv_withdraw_result_msg)).setText(getIntent().getStringExtra("TIME_TO_CASH"));
        // finish() only closes this screen and sets no result for the caller.
        findViewById(R.id.tv_withdraw_result_ok).setOnClickListener(v -> finish());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("提现结果");
    }
}
