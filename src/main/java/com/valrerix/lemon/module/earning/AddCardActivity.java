/*
 * The OK button starts two chained requests: the card number goes to getCardBank, and only when
 * that succeeds does addBankCard send the number, holder name, phone, branch and the looked-up
 * bank fields. All inputs are trimmed as they are read.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.CardBank;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * Adds a bank card. The bank is looked up from the card number, then the card is saved and the
 * screen closes; MyCardActivity reloads its list on return.
 */
public class AddCardActivity extends FastTitleActivity {

    private EditText mEtNumber;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtBranch;
    private TextView mTvBank;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtNumber = findViewById(R.id.et_add_card_number);
        mEtName = findViewById(R.id.et_add_card_name);
        mEtPhone = findViewById(R.id.et_add_card_phone);
        mEtBranch = findViewById(R.id.et_add_card_branch);
        mTvBank = findViewById(R.id.tv_add_card_bank);
        // No field is checked on the device before the lookup, so an empty or short number still
        // goes to the server, which decides.
        findViewById(R.id.tv_add_card_ok).setOnClickListener(v -> getCardBank());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("添加银行卡");
    }

    private void getCardBank() {
        // Captured once and passed on, so edits made while the lookup runs don't change the number
        // that is saved.
        String number = mEtNumber.getText().toString().trim();
        AgentRepository.getInstance().getCardBank(this, number, new DataListener<CardBank>() {
            @Override
            public void onSuccess(CardBank bank) {
                // Shown before the save starts, so the bank stays visible even if saving fails.
                mTvBank.setText(bank.bank + " " + bank.banktype);
                addBankCard(number, bank);
            }
        });
    }

    private void addBankCard(String number, CardBank bank) {
        // Name, phone and branch are read at save time, after the lookup, unlike the number
        // captured earlier.
        AgentRepository.getInstance().addBankCard(this, number, mEtName.getText().toString().trim(),
                mEtPhone.getText().toString().trim(), bank.bank, bank.banktype, mEtBranch.getText().toString().trim(),
                new DataListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // result is the reply's data text, shown as a toast just before the screen
                        // closes.
                        getUiDelegate().toast(result);
                        finish();
                    }
                });
    }
}
