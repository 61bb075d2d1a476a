/*
 * Form screen that sends a new merchant to the server. initView finds six EditTexts and wires the
 * confirm button. addMerchant reads the fields trimmed and calls MerchantRepository.addMerchant.
 * On success it shows the server's message, sets ADD_MERCHANT_RESULT_CODE and closes, so the
 * calling screen can tell a merchant was added.
 */
package com.valrerix.lemon.module.merchant;

import android.os.Bundle;
import android.widget.EditText;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.MerchantRepository;

/**
 * Adds a merchant; its map position is set later from the merchant's own screen (LocationActivity).
 */
public class AddMerchantActivity extends FastTitleActivity {

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtProvince;
    private EditText mEtCity;
    private EditText mEtArea;
    private EditText mEtAddr;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_merchant;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtName = findViewById(R.id.et_add_merchant_name);
        mEtPhone = findViewById(R.id.et_add_merchant_phone);
        mEtProvince = findViewById(R.id.et_add_merchant_province);
        mEtCity = findViewById(R.id.et_add_merchant_city);
        mEtArea = findViewById(R.id.et_add_merchant_area);
        mEtAddr = findViewById(R.id.et_add_merchant_addr);
        findViewById(R.id.tv_add_merchant_ok).setOnClickListener(v -> addMerchant());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("添加商户");
    }

    private void addMerchant() {
        // Only name, province, city, area, address and phone come from the form, in that order;
        // the phone goes after the address even though it is looked up second. The remaining
        // arguments are fixed empty strings and zeros.
        MerchantRepository.getInstance().addMerchant(this, text(mEtName), text(mEtProvince), text(mEtCity), text(mEtArea),
                text(mEtAddr), text(mEtPhone), "", 0, 0, "", "", 0, 0, new DataListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        getUiDelegate().toast(result);
                        // Only a result code is set, with no intent data. If the user leaves
                        // without a success, the caller gets the default RESULT_CANCELED.
                        setResult(MerchantManagerActivity.ADD_MERCHANT_RESULT_CODE);
                        finish();
                    }
                });
    }

    /**
     * Trims surrounding whitespace, so a field holding only spaces is sent as an empty string.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
