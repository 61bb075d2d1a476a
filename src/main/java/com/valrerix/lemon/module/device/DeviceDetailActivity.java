/*
 * Shows the details of one device, identified by the id passed when the screen is started, and
 * lists its charger slots. initView sets up the list and reads the id, and loadData makes the
 * first fetch. After a fetch has succeeded once, each onResume fetches again, so changes made in
 * the screens this one opens are shown on return. A successful fetch fills the text views and
 * caches the merchant fields, rate and price. It then chains getDeviceAuth, whose result decides
 * whether the binder button dials a number or opens the binder settings screen. The remark, rate
 * and pop actions each call a repository and fetch the details again on success.
 */
package com.valrerix.lemon.module.device;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastRefreshActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.Charger;
import com.valrerix.lemon.entity.device.DeviceAuth;
import com.valrerix.lemon.entity.device.DeviceDetail;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.repository.DeviceRepository;

public class DeviceDetailActivity extends FastRefreshActivity {

    /**
     * Bundle key that to() writes and initView reads. The click handlers pass the id under the
     * same literal "DEVICE_ID".
     */
    public static final String DEVICE_ID = "DEVICE_ID";

    @BindView(R.id.rv_device_charger_list)
    RecyclerView mRvDeviceChargerList;
    @BindView(R.id.sv_device_detail)
    NestedScrollView mSvDeviceDetail;
    @BindView(R.id.tv_device_detail_remark)
    TextView       mTvDeviceDetailRemark;
    @BindView(R.id.tv_device_detail_id)
    TextView       mTvDeviceDetailId;
    @BindView(R.id.tv_device_detail_status)
    TextView       mTvDeviceDetailStatus;
    @BindView(R.id.tv_device_detail_ip)
    TextView       mTvDeviceDetailIp;
    @BindView(R.id.tv_device_detail_can_borrow)
    TextView       mTvDeviceDetailCanBorrow;
    @BindView(R.id.tv_device_detail_can_lock_free)
    TextView       mTvDeviceDetailCanLockFree;
    @BindView(R.id.tv_device_detail_price)
    TextView       mTvDeviceDetailPrice;
    @BindView(R.id.tv_device_detail_call_binder)
    TextView       mTvDeviceDetailCallBinder;
    @BindView(R.id.iv_device_detail_setting_binder)
    ImageView      mIvDeviceDetailSettingBinder;
    @BindView(R.id.iv_device_detail_binder_rate)
    TextView mIvDeviceDetailBinderRate;
    /**
     * Set once in initView and sent with every repository call. It is null when the screen was
     * started without the extra, because getStringExtra returns null for a missing key.
     */
    private String   deviceId;
    /**
     * Last price from the details response, handed to ChangePriceActivity. It stays null until a
     * fetch succeeds.
     */
    private String   devicePrice;
    private Adapter  mAdapter;
    /**
     * String form of response.sid, sent by changeMerchantRate. It is null before the first
     * successful load.
     */
    private String   sid;
    private String   sName;
    private String   sTel;
    /**
     * Becomes true only in getDeviceDetail's success callback. onResume fetches again only after a
     * first load has completed.
     */
    private boolean isLoaded;
    /**
     * Shown with a "%" suffix and used as the starting value of ChangeParticipationDialog.
     */
    private int     rate;
    /**
     * Filled by getDeviceAuth on success. Both authName and authTel are set to "无" when that
     * request fails.
     */
    private String  authName;
    private String  authTel;

    /**
     * Puts the device id into the bundle under DEVICE_ID, which initView reads back.
     */
    public static void to(Context context, String deviceId) {

        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ID, deviceId);

        FastUtil.startActivity(context, DeviceDetailActivity.class, bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The list is empty until getDeviceDetail calls setNewData.
        initChargerList();

        deviceId = getIntent().getStringExtra(DEVICE_ID);
        LoggerManager.e("deviceId", deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the first load is done. Afterwards, returning from the price or binder
        // settings screens shows the updated values.
        if (isLoaded) {
            getDeviceDetail();
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_detail;
    }

    /**
     * Handles the five views wired to this method in DeviceDetailActivity_ViewBinding and branches
     * on the clicked view's id.
     */
    @OnClick({R.id.tv_device_detail_price_btn, R.id.iv_device_detail_setting_binder, R.id.tv_device_detail_participation_btn, R.id.tv_device_detail_call_binder, R.id.v_device_detail_remark_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_device_detail_price_btn: {
                //修改设备  价格

                Bundle bundle = new Bundle();
                bundle.putString(DeviceDetailActivity.DEVICE_ID, deviceId);
                // The price is null here if the details have not loaded yet.
                bundle.putString("DEVICE_PRICE", devicePrice);
                FastUtil.startActivity(this, ChangePriceActivity.class, bundle);
            }
            break;
            case R.id.iv_device_detail_setting_binder: {
                //跳转设置绑定人
                Bundle bundle = new Bundle();
                // The settings screen receives the current binder name and phone, which may still
                // be null or "无".
                bundle.putString("MERCHANT_NAME", authName);
                bundle.putString("MERCHANT_TEL", authTel);
                bundle.putString("DEVICE_ID", deviceId);

                FastUtil.startActivity(this, DeviceBinderSettingActivity.class, bundle);
            }
            break;
            case R.id.tv_device_detail_participation_btn: {
                showParticipationDialog();
            }
            break;
            case R.id.tv_device_detail_call_binder: {
                // When there is no phone, or it is the "无" that getDeviceAuth's error path stores,
                // the button opens binder settings instead of dialing, and the return skips the
                // call. For example, a click before the auth request finishes sees authTel as null
                // and opens settings.
                if (StringUtils.isEmpty(authTel)||"无".equals(authTel)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("MERCHANT_NAME", authName);
                    bundle.putString("MERCHANT_TEL", authTel);
                    bundle.putString("DEVICE_ID", deviceId);

                    FastUtil.startActivity(this, DeviceBinderSettingActivity.class, bundle);
                    return;
                }
                UIHelper.call(this, authTel);
            }
            break;
            case R.id.v_device_detail_remark_change: {
                changeRemark();
            }
            break;
        }
    }

    private void changeRemark() {
        // Collects a remark and sends it with deviceId.
        final EditDialog remarkDialog = EditDialog.newInstance("请输入备注");
        remarkDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String remark = remarkDialog.getNameEdit().getText().toString();
                // StringUtils.isEmpty is true for null or zero length, so a blank entry keeps the
                // dialog open with a toast. Whitespace-only text is sent.
                if (StringUtils.isEmpty(remark)) {
                    getUiDelegate().toast("请输入备注");
                    return;
                }

                DeviceRepository.getInstance().setRemark(DeviceDetailActivity.this, remark, deviceId,new DataListener<String>(){
                    @Override
                    public void onSuccess(String response) {
                        getUiDelegate().toast(response);
                        // The dialog is dismissed only on success, and the refetch refreshes the
                        // remark text view.
                        remarkDialog.dismiss();
                        getDeviceDetail();
                    }
                });
            }
        });
        remarkDialog.show(this, "remarkDialog");
    }

    private void showParticipationDialog() {
        // Seeded with the current rate from the last details load.
        final ChangeParticipationDialog changeParticipationDialog = ChangeParticipationDialog.newInstance(rate);
        changeParticipationDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                String input = changeParticipationDialog.getInputRate();
                // The dialog's isOk() gates the request. When it returns false, nothing is sent
                // and the dialog stays open.
                if (!changeParticipationDialog.isOk()) return;

                changeMerchantRate(input, changeParticipationDialog);
            }

            @Override
            public void onCancel() {
                // Hides the keyboard from the rate input before the default cancel handling runs.
                KeyboardUtils.hideSoftInput(changeParticipationDialog.mEtChangeRate);
                super.onCancel();
            }
        });
        changeParticipationDialog.show(this, "changeParticipationDialog");
    }

    private void initChargerList() {
        // With nested scrolling off, the list scrolls as part of the surrounding NestedScrollView
        // rather than on its own.
        mRvDeviceChargerList.setNestedScrollingEnabled(false);
        mAdapter = new Adapter(R.layout.item_device_charger_list);
        mRvDeviceChargerList.setAdapter(mAdapter);

        //滚动到顶部
        mSvDeviceDetail.fullScroll(NestedScrollView.FOCUS_UP);
    }

    @Override
    public void loadData() {
        getDeviceDetail();
    }

    /**
     * On success it fills every detail view, caches fields, sets isLoaded, replaces the charger
     * list and chains getDeviceAuth. On error it shows the status manager's error layout.
     */
    private void getDeviceDetail() {

        DeviceRepository.getInstance().getDeviceByAgent(this, deviceId, new DataListener<DeviceDetail>() {
            @Override
            public void onSuccess(DeviceDetail response) {
                mTvDeviceDetailRemark.setText(response.remark);
                mTvDeviceDetailId.setText(response.cabinet_id);
                mTvDeviceDetailStatus.setText(response.status);
                mTvDeviceDetailIp.setText(response.clientip);
                // Counts get a unit suffix, for example a can_borrow of 3 becomes "3台".
                mTvDeviceDetailCanBorrow.setText(response.can_borrow + "台");
                mTvDeviceDetailCanLockFree.setText(response.lock_free + "台");
                // A price of "2" is shown as "2元/小时".
                mTvDeviceDetailPrice.setText(response.price + "元/小时");
                mIvDeviceDetailBinderRate.setText("商家分红比例："+response.rate+"%");

                // Concatenating with "" turns sid into a String whatever its field type, for
                // example 105 becomes "105".
                sid = response.sid + "";
                sName = response.sname;
                sTel = response.stel;
                rate = response.rate;
                devicePrice = response.price;
                isLoaded = true;

                // setNewData replaces the whole list, so pops or returns since the last load are
                // reflected.
                mAdapter.setNewData(response.battery);
                Log.d("TAG_LOG", "RESPONSE SIZE==" + response.battery.size());

                // Runs only after the details have succeeded, so the binder button text updates
                // after the rest of the page.
                getDeviceAuth();

                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl());
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                mStatusManager.showErrorLayout();
            }
        });
    }

    private void getDeviceAuth() {
        // Fills authName and authTel and picks the binder button label: the phone if present, else
        // the name, else the fixed no-permission text.
        DeviceRepository.getInstance().getDeviceAuth(this, deviceId, new DataListener<DeviceAuth>(false) {
            @Override
            public void onSuccess(DeviceAuth response) {
                authName=response.name;
                authTel=response.phone;
                if (!StringUtils.isEmpty(authTel)) {
                    mTvDeviceDetailCallBinder.setText("电话：" + authTel);
                } else if (!StringUtils.isEmpty(authName)) {
                    mTvDeviceDetailCallBinder.setText(authName);
                }else {
                    mTvDeviceDetailCallBinder.setText("暂无权限");
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Storing "无" makes the binder button open the settings screen instead of dialing.
                authName="无";
                authTel="无";
                mTvDeviceDetailCallBinder.setText("暂无权限");
            }
        });
    }

    /**
     * Sends the value exactly as typed, together with sid from the last details load.
     */
    private void changeMerchantRate(String value, BaseFragmentDialog dialog) {

        AgentRepository.getInstance().changeMerchantRate(this, sid, value, new DataListener<String>() {
            @Override
            public void onSuccess(String response) {
                getUiDelegate().successToast(response);
                // Only the success path dismisses the dialog. The refetch updates both the rate
                // label and the rate field used to seed the next dialog.
                dialog.dismiss();

                getDeviceDetail();
            }
        });
    }

    /**
     * Asks for confirmation first. The right button closes the prompt, asks the repository to pop
     * the given battery and lock of this device, and reloads the list on success.
     */
    private void popCharger(final String batteryId, final String lockId) {

        new CommonDialog.Builder(this)
                .setMessage("确定弹出设备")
                .setRightTextView((dialog, which) -> {

                    dialog.dismiss();

                    DeviceRepository.getInstance().popCharger(DeviceDetailActivity.this, deviceId, batteryId, lockId, new DataListener<String>() {
                        @Override
                        public void onSuccess(String response) {
                            getUiDelegate().successToast(response);
                            getDeviceDetail();
                        }
                    });
                })
                .create()
                .show();
    }

    /**
     * Binds one Charger per row. The type decides the status text, which icons show and what a row
     * click does.
     */
    class Adapter extends BaseQuickAdapter<Charger, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, Charger item) {

            Log.d("TAG_LOG", "convert===" + item.batteryid);

            // lockid is turned into a String by concatenation. The id line below is hidden when
            // batteryid is "0".
            helper.setText(R.id.tv_item_charger_id, item.lockid + "");
            helper.setText(R.id.tv_item_charger_id_, "ID: " + item.batteryid);
            helper.getView(R.id.tv_item_charger_id_).setVisibility(item.batteryid.equals("0") ? View.GONE : View.VISIBLE);

            TextView status = helper.getView(R.id.tv_item_charger_statue);
            TextView tip = helper.getView(R.id.tv_item_charger_tip);
            TextView pop = helper.getView(R.id.tv_item_charger_pop);
            View icon_error = helper.getView(R.id.iv_item_charger_icon_error);
            View icon_borrow = helper.getView(R.id.iv_item_charger_icon_borrow);
            View icon_return = helper.getView(R.id.iv_item_charger_icon_return);
            View icon_enter = helper.getView(R.id.iv_item_charger_icon_enter);

            // Type 1 shows the pop label, and a click opens the popCharger confirmation.
            if (item.type == 1) {
                //可借
                status.setText("可借");
                pop.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);

                icon_borrow.setVisibility(View.VISIBLE);
                icon_error.setVisibility(View.GONE);
                icon_return.setVisibility(View.GONE);
                icon_enter.setVisibility(View.GONE);

                // Each branch sets its own listener, which replaces the one left from the row's
                // previous item.
                helper.itemView.setOnClickListener(v -> {
                    //弹出电池
                    popCharger(item.batteryid, item.lockid + "");
                });
            } else if (item.type == 0) {
                //可还
                status.setText("可还");
                // Type 0 also shows the pop label and opens the same popCharger confirmation, with
                // the return icon instead of the borrow icon.
                pop.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);

                icon_return.setVisibility(View.VISIBLE);
                icon_borrow.setVisibility(View.GONE);
                icon_enter.setVisibility(View.GONE);
                icon_error.setVisibility(View.GONE);

                helper.itemView.setOnClickListener(v -> {
                    //存还
                    popCharger(item.batteryid, item.lockid + "");
                });
            } else {
                //充电宝
                status.setText("可借");
                // Any type other than 0 or 1 hides the pop label and shows a tip. A click opens
                // ErrorDeviceActivity instead of popping.
                pop.setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
                tip.setText("充电宝");


                icon_borrow.setVisibility(View.VISIBLE);
                icon_return.setVisibility(View.GONE);
                icon_enter.setVisibility(View.VISIBLE);

                helper.itemView.setOnClickListener(v -> {
                    //查看充电宝详情
                    Bundle bundle = new Bundle();
                    // sName and sTel come from the last details load, so they are null if it has
                    // not completed.
                    bundle.putString("MERCHANT_NAME", sName);
                    bundle.putString("MERCHANT_TEL", sTel);
                    bundle.putString("DEVICE_ID", deviceId);
                    bundle.putString("LOCK_ID", item.lockid + "");
                    bundle.putString("BATTERY_ID", item.batteryid);
                    FastUtil.startActivity(DeviceDetailActivity.this, ErrorDeviceActivity.class, bundle);
                });
            }

        }
    }
}
