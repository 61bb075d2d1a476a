/*
 * Shows the merchant, device, slot and battery values passed in the intent, then asks
 * DeviceRepository for this battery's abnormal record and shows its msg below them.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.ErrorDevice;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.DeviceRepository;

/**
 * An abnormal battery in a cabinet slot and why the server flags it.
 */
public class ErrorDeviceActivity extends FastTitleActivity {

    /**
     * Read in initView and used by loadData, so initView has to run first.
     */
    private String batteryId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_error_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra is not rejected: it reaches the request as null, and in the labels below
        // string concatenation prints it as "null".
        batteryId = getIntent().getStringExtra("BATTERY_ID");
        ((TextView) findViewById(R.id.tv_error_device_merchant)).setText("商户：" + getIntent().getStringExtra("MERCHANT_NAME") + "/" + getIntent().getStringExtra("MERCHANT_TEL"));
        ((TextView) findViewById(R.id.tv_error_device_id)).setText("设备：" + getIntent().getStringExtra("DEVICE_ID"));
        ((TextView) findViewById(R.id.tv_error_device_lock)).setText("仓位：" + getIntent().getStringExtra("LOCK_ID"));
        ((TextView) findViewById(R.id.tv_error_device_battery)).setText("充电宝：" + batteryId);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("异常充电宝");
    }

    @Override
    public void loadData() {
        // On success the reply's msg replaces the message view's text; this listener handles no
        // other outcome itself.
        DeviceRepository.getInstance().getAbnormalBattery(this, batteryId, new DataListener<ErrorDevice>() {
            @Override
            public void onSuccess(ErrorDevice result) {
                ((TextView) findViewById(R.id.tv_error_device_msg)).setText(result.msg);
            }
        });
    }
}
