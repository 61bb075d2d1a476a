/*
 * Dialog for entering a whole-number percentage from 0 to 100. loadData shows the current
 * merchant/agent split from the rate argument, and a text watcher checks each edit into the ok
 * flag. isOk rejects empty or out-of-range text with a toast, and getInputRate returns the raw
 * text unparsed.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.util.ToastUtil;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeParticipationDialog extends BaseFragmentDialog {

    public static ChangeParticipationDialog newInstance(int rate) {
        Bundle args = new Bundle();
        ChangeParticipationDialog fragment = new ChangeParticipationDialog();
        args.putInt("rate", rate);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_change_rate_merchant)
    TextView mTvChangeRateMerchant;

    @BindView(R.id.tv_tv_change_rate_agent)
    TextView mTvTvChangeRateAgent;

    @BindView(R.id.et_change_rate)
    EditText mEtChangeRate;

    private int rate;
    /**
     * Set by the watcher on every text change; it only matters once text exists, since isOk
     * rejects empty text before reading it.
     */
    private boolean ok;

    @Override
    protected void initView(View view) {
        //正则表达式，0-100
        mEtChangeRate.addTextChangedListener(new TextWatcher() {
            private int location = 0;
            private int length = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                this.length = s.length();
                this.location = mEtChangeRate.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Accepts 100, 10 to 99, or a single digit 0 to 9; "100" matches, while "101",
                // "05" and "7.5" do not.
                Pattern p = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                Matcher m = p.matcher(s.toString());
                // Empty text counts as valid so clearing the field shows no toast; isOk catches
                // emptiness separately.
                if (!m.find() && !"".equals(s.toString())) {
                    ok = false;
                    ToastUtil.show("输入数值超出范围");
                } else
                    ok = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_participation;
    }

    @Override
    protected void loadData(Bundle bundle) {
        // rate is the merchant share and the agent gets the rest; with rate 30 this shows merchant
        // 30% and agent 70%.
        rate = bundle.getInt("rate");
        mTvChangeRateMerchant.setText("商家：" + rate + "%");
        mTvTvChangeRateAgent.setText("代理：" + (100 - rate) + "%");
    }

    public boolean isOk() {
        // Emptiness is checked first because the watcher marks empty text as ok.
        if (StringUtils.isEmpty(mEtChangeRate.getText().toString())) {
            ToastUtil.show("请输入分红比例");
            return false;

        }
        if (!ok) {
            ToastUtil.show("请输入合理数值");
            return false;

        }
        return true;
    }

    public String getInputRate() {
        return mEtChangeRate.getText().toString();

    }

}
