/*
 * Shows the scanned device ID and, when "next" is tapped, asks DeviceRepository to bind that
 * device to the current agent. On success it toasts the server's message and then does one of two
 * things, chosen by the ADD_DEVICE_FROM origin code. It either posts the device ID on one of two
 * EventBus keys, or opens MerchantManagerActivity in select mode. In both cases it then closes
 * itself. The close button finishes without making any request.
 */
package com.valrerix.lemon.module.scan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.DeviceRepository;

import org.simple.eventbus.EventBus;

public class ScanCabinetResultNewActivity extends FastTitleActivity {

    /**
     * Intent extra keys. Callers put the device ID string and an int origin code under them before
     * starting this screen.
     */
    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String ADD_DEVICE_FROM = "ADD_DEVICE_FROM";
    private String deviceId;
    /**
     * Origin code read from the intent. 0, which is also the default when the extra is absent,
     * opens merchant selection after binding. 1 posts to the list event key, and any other value
     * posts to the detail event key.
     */
    private int addDeviceFrom;

    @BindView(R.id.tv_scan_cabinet_new_close)
    TextView mTvScanCabinetNewClose;
    @BindView(R.id.tv_scan_cabinet_new_id)
    TextView mTvScanCabinetNewId;
    @BindView(R.id.tv_scan_cabinet_new_next)
    TextView mTvScanCabinetNewNext;

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan_cabinet_result_new;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        addDeviceFrom = getIntent().getIntExtra(ADD_DEVICE_FROM, 0);
        LoggerManager.e("deviceId", deviceId);

        mTvScanCabinetNewId.setText("设备ID：" + deviceId);

        mTvScanCabinetNewClose.setOnClickListener(v -> {
            finish();
        });
        mTvScanCabinetNewNext.setOnClickListener(v -> {
            deviceBindToAgent();
        });
    }

    private void deviceBindToAgent() {
        // Only onSuccess is overridden, so finish is never called when the request fails and the
        // screen stays open.
        DeviceRepository.getInstance().deviceBindToAgent(this, deviceId, new DataListener<String>() {
            @Override
            public void onSuccess(String s) {
                getUiDelegate().toast(s);
                if (addDeviceFrom != 0) {
                    if (addDeviceFrom == 1) {
                        EventBus.getDefault().post(deviceId, "EVENT_KEY_GET_DEVCIE_ID_FOME_LIST");
                    } else {//详情添加
                        EventBus.getDefault().post(deviceId, "EVENT_KEY_GET_DEVCIE_ID_FOME_DETAIL");
                    }
                } else {
                    Bundle data = new Bundle();
                    // These are the same extras ScannerActivity passes for a device that has an
                    // agent but no merchant, so the merchant picker opens for this device.
                    data.putBoolean("IS_SELECT", true);
                    data.putString("DEVICE_ID", deviceId);
                    FastUtil.startActivity(ScanCabinetResultNewActivity.this, MerchantManagerActivity.class, data);
                }
                // Runs after either branch, so the bind screen leaves the back stack once the bind
                // succeeds.
                finish();
            }
        });

    }
}
