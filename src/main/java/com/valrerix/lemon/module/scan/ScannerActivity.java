/*
 * Runs a ZBar camera scanner and routes each decoded code for an agent user. A payload whose text
 * before the first "=" is "Referrer" is sent as an invitation code. For any other payload, the
 * text after the last "=" is used as a device ID. That ID is bound to the merchant given by
 * ADD_DEVICE_SID when ADD_DEVICE_FROM is non-zero; otherwise its status is looked up to pick the
 * next screen. Every path that keeps this screen open calls startSpot so scanning resumes, and
 * paths that open another screen finish this one. The camera is started in onResume and stopped in
 * onStop.
 */
package com.valrerix.lemon.module.scan;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.device.DeviceStatus;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.DeviceListActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.DeviceRepository;
import com.valrerix.lemon.repository.UserRepository;

public class ScannerActivity extends FastTitleActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    ZBarView mZBarView;

    /**
     * Intent extra keys: the merchant ID (sid) that scanned devices are bound to, and the origin
     * code, where 0 or absent means a plain status lookup.
     */
    public static final String ADD_DEVICE_SID = "ADD_DEVICE_SID";
    public static final String ADD_DEVICE_FROM = "ADD_DEVICE_FROM";

    @BindView(R.id.flash_img)
    ImageView light;
    @BindView(R.id.flash_tv)
    TextView lightText;

    private String sid;
    private int addDeviceFrom;

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    protected void initScanView() {
        mZBarView.setDelegate(this);

        View flash_ll = findViewById(R.id.flash_ll);
        flash_ll.setOnClickListener(view -> {
            // isFlashOn starts false and is flipped only after the icon and label are set, so
            // those two lines read the state from before the click.
            if (isFlashOn) {
                mZBarView.closeFlashlight();
            } else {
                mZBarView.openFlashlight();
            }
            light.setImageResource(isFlashOn ? R.drawable.flashlight_off : R.drawable.flashlight_on);
            lightText.setText(isFlashOn ? "关闭" : "打开");
            isFlashOn = !isFlashOn;
        });
    }

    private boolean isFlashOn;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is started on every resume and stopped in onStop, so it is released while the
        // screen is hidden and restarted when the screen returns.
        mZBarView.startCamera(); // 打开后摄像头
        mZBarView.startSpotAndShowRect(); // 显示扫描范围
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The one-argument vibrate takes milliseconds, so this gives a 200 ms pulse as feedback
        // for a decoded code.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        // Any exception below, such as "Referrer=" without a code, is shown as an invalid code and
        // scanning restarts.
        try {
            if (UserInfo.isAgent()) {//代理商
                // An empty result is rejected before splitting, and scanning resumes.
                if (result == null || "".equals(result)) {
                    getUiDelegate().warningToast("二维码失效");
                    mZBarView.startSpot();
                    return;
                }
                // Example: "Referrer=AB12" splits into ["Referrer", "AB12"] and goes to setCode.
                // Both "id=123" and a bare "123" yield device ID "123" from the last element.
                String[] res = result.split("=");
                if (res[0].equals("Referrer")) {//邀请码
                    setCode(res[1]);
                    return;
                }
                // Origin 0 resolves the device's status first; any other value binds straight to
                // the merchant sid.
                if (addDeviceFrom == 0) {
                    getDeviceStatue(res[res.length - 1]);
                } else {
                    deviceBindToMerchant(res[res.length - 1]);
                }
            } else if (UserInfo.isMerchant()) {//商家

            }

        } catch (Exception e) {
            e.printStackTrace();
            getUiDelegate().warningToast("二维码失效");
            mZBarView.startSpot();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBgColor(getResources().getColor(R.color.text_333333));
        titleBar.setLeftText("  返回");
        titleBar.setLeftTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftTextDrawable(R.drawable.icon_page_back_white);
        titleBar.setDividerVisible(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
        addDeviceFrom = getIntent().getIntExtra(ADD_DEVICE_FROM, 0);
        sid = getIntent().getStringExtra(ADD_DEVICE_SID);
        initScanView();
    }

    private void setCode(String code) {
        // On success the returned message is toasted and the scanner closes. On error, scanning
        // resumes for another try.
        UserRepository.getInstance().setCode(mContext, code, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                Toast.makeText(ScannerActivity.this, "" + data, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }

    private void deviceBindToMerchant(String deviceId) {
        DeviceRepository.getInstance().deviceBindToMerchant(this, sid, deviceId, new DataListener<BindStatus>() {
            @Override
            public void onSuccess(BindStatus bindStatus) {
                // Type 1 leads to a dialog asking whether to continue because the cabinet already
                // has a merchant. Only the right button performs the confirmed bind through
                // deviceBindToMerchantSure.
                if (bindStatus.type == 1) {
                    CommonDialog dialog = new CommonDialog.Builder(ScannerActivity.this)
                            .setMessage("该机柜已有商家，是否继续")
                            .setRightTextView((dialog1, which) -> {
                                dialog1.dismiss();
                                deviceBindToMerchantSure(deviceId);
                            })
                            .setLeftTextView((dialog1, which) -> {
                                dialog1.dismiss();
                                mZBarView.startSpot();
                            }).create();
                    // Declined or dismissed, the screen stays open and scans again.
                    dialog.setOnCancelListener(dialog1 -> mZBarView.startSpot());
                    dialog.show();
                } else {
                    // Any other type counts as bound and moves on to the device detail screen.
                    getUiDelegate().successToast("绑定成功");
                    onAgentBelong(deviceId);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }

    private void deviceBindToMerchantSure(String deviceId) {
        // This second call is made only after the user confirms in the dialog. Success ends on the
        // device detail screen, just like a direct bind.
        DeviceRepository.getInstance().deviceBindToMerchantSure(this, sid, deviceId, new DataListener<String>() {
            @Override
            public void onSuccess(String s) {
                getUiDelegate().successToast("绑定成功");
                onAgentBelong(deviceId);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });

    }

    /**
     * 获取设备状态来区分是跳转设备详情 还是 添加设备到商家
     *
     * @param id deviceId
     */
    private void getDeviceStatue(String id) {
        DeviceRepository.getInstance().getDeviceStatus(this, id, new DataListener<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus deviceStatus) {
                // The status type picks the next step. 0 opens the bind screen, 1 opens merchant
                // selection, and 2 opens device detail. 3 warns that the user is neither agent nor
                // merchant of the device and resumes scanning.
                switch (deviceStatus.type) {
                    case 0:
                        onNoAgent(id);
                        break;
                    case 1:
                        onNoMerchant(id);
                        break;
                    case 2:
                        onAgentBelong(id);
                        break;
                    case 3:
                        onMerchantBelong();
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                mZBarView.startSpot();
            }
        });
    }

    private void onNoAgent(String id) {
        //进入设备绑定界面
        Bundle data = new Bundle();
        // No ADD_DEVICE_FROM is put, so ScanCabinetResultNewActivity reads 0 and continues to
        // merchant selection after binding.
        data.putString(ScanCabinetResultNewActivity.DEVICE_ID, id);
        FastUtil.startActivity(this, ScanCabinetResultNewActivity.class, data);
        finish();
    }

    private void onNoMerchant(String id) {
        //进入商家归属界面
        Bundle data = new Bundle();
        // IS_SELECT set to true opens MerchantManagerActivity for choosing a merchant for this
        // device ID.
        data.putBoolean("IS_SELECT", true);
        data.putString("DEVICE_ID", id);
        FastUtil.startActivity(this, MerchantManagerActivity.class, data);
        finish();
    }

    private void onAgentBelong(String id) {
        // Sets DeviceListActivity's static refresh flag before opening the detail screen for this
        // ID and closing the scanner.
        DeviceListActivity.needRefresh = true;
        //进入设备详情界面
        DeviceDetailActivity.to(this, id);
        finish();
    }

    private void onMerchantBelong() {
        // Stays on the scanner and resumes spotting so another code can be tried.
        getUiDelegate().warningToast("您不是此台设备的代理或商家无权查看详情");
        mZBarView.startSpot();

    }

}
