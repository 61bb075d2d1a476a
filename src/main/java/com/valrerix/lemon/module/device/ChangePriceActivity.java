/*
 * Screen for changing a device's hourly charging price. It reads the device id and current price
 * from the launching intent and limits input to two integer digits and one decimal digit. On
 * confirm it sends the typed text through AgentRepository and closes after a successful reply.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

public class ChangePriceActivity extends FastTitleActivity {

    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String DEVICE_PRICE = "DEVICE_PRICE";

    @BindView(R.id.tv_change_price_price)
    TextView mTvChangePrice;

    @BindView(R.id.et_change_price_money)
    EditText mEtChangePriceMoney;

    @BindView(R.id.tv_change_price_ok)
    TextView mTvChangePriceOk;

    private String device_id;
    private String device_price;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_change_price;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        device_id = getIntent().getStringExtra(DEVICE_ID);
        device_price = getIntent().getStringExtra(DEVICE_PRICE);
        mTvChangePrice.setText("当前充电为每小时: " + device_price + "元/小时");
        mTvChangePriceOk.setOnClickListener(view -> {
            changeDevicePrice();
        });

        mEtChangePriceMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 整数部分最多两位，小数部分最多一位
        mEtChangePriceMoney.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // A dot typed into an empty field becomes "0.", so the value never starts with a bare
            // dot.
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }
            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                // len counts the dot plus the digits after it, so for "12.5" it is 2 and any
                // further input, wherever the cursor sits, is dropped.
                int len = dest.toString().substring(index).length();
                if (len == 2) {
                    return "";
                }

            } else {
                // Without a dot, a third character is refused unless it is the dot, so "12"
                // accepts only ".".
                if (dest.toString().length() == 2 && !source.equals(".")) {
                    return "";
                }
            }
            return null;
        }});


    }


    private void changeDevicePrice() {
        // Sent exactly as typed, which can be empty or end with a dot such as "5.".
        String price = mEtChangePriceMoney.getText().toString();
        // Only success is handled here; failures fall through to DataListener.onError, which
        // toasts the server message.
        AgentRepository.getInstance().changeDevicePrice(this, device_id, price, new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                getUiDelegate().successToast(result);
                mTvChangePrice.setText("当前充电为每小时: " + price + "元/小时");
                finish();
            }
        });
    }
}
