/*
 * Records a map position for the merchant id passed in as the sid extra. A Baidu location client
 * takes one fix into lat and lng. The confirm button sends sid, the fix and the typed name and
 * address through AgentRepository. On success the name and address go back as lbs_name and
 * lbs_address with RESULT_OK.
 */
package com.valrerix.lemon.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * Sets a merchant's place: the name and address typed in, at the device's current fix.
 */
public class LocationActivity extends FastTitleActivity {

    private String sid;
    /**
     * 0.0 until the first fix arrives; addAddress sends whatever values these hold at the moment
     * of the tap.
     */
    private double lat;
    private double lng;
    private LocationClient mLocClient;
    private EditText mEtName;
    private EditText mEtAddress;

    @Override
    public int getContentLayout() {
        return R.layout.activity_location;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sid = getIntent().getStringExtra("sid");
        ((TextView) findViewById(R.id.tv_location_merchant)).setText("商户名称：" + getIntent().getStringExtra("sName"));
        mEtName = findViewById(R.id.et_location_name);
        mEtAddress = findViewById(R.id.et_location_address);
        TextView tvFix = findViewById(R.id.tv_location_fix);
        // Built on the application context, so the client holds no reference to this activity.
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(location -> {
            lat = location.getLatitude();
            lng = location.getLongitude();
            tvFix.setText("当前位置：" + lat + "," + lng);
            // Stopping inside the first callback means only the first fix is kept.
            mLocClient.stop();
        });
        LocationClientOption option = new LocationClientOption();
        // bd09ll is Baidu's own latitude/longitude system, so the coordinates sent are in that
        // system, not WGS-84.
        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
        mLocClient.start();
        findViewById(R.id.tv_location_ok).setOnClickListener(v -> addAddress());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("商户位置");
    }

    private void addAddress() {
        String name = mEtName.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        // Longitude goes before latitude, each as a decimal string, e.g. 116.4 becomes "116.4".
        AgentRepository.getInstance().addAddress(this, sid, lng + "", lat + "", name, address, new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                getUiDelegate().toast(result);
                Intent intent = new Intent();
                intent.putExtra("lbs_name", name);
                intent.putExtra("lbs_address", address);
                // The result carries only the typed name and address, not the coordinates.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
