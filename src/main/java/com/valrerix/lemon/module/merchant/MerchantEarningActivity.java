/*
 * Shows one merchant's devices and their earnings in a refreshable list, under a header holding
 * the merchant's name, phone, shop name and address. `to` packs these values into intent extras,
 * and initView reads them back into fields before initList builds the header and its buttons.
 * loadData asks MerchantRepository for the devices of the stored merchant id and passes the result
 * to the framework's request control. The location button opens LocationActivity for a result, and
 * the shop name and address it returns replace the header text. After the first resume, each later
 * resume reloads the list.
 */
package com.valrerix.lemon.module.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.MerchantDevice;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.location.LocationActivity;
import com.valrerix.lemon.repository.MerchantRepository;

import java.util.List;

public class MerchantEarningActivity extends FastRefreshLoadActivity<MerchantDevice> {
    /**
     * Intent extra keys: `to` writes all five, and initView reads them back.
     */
    public static final String MERCHANT_ID = "MERCHANT_ID";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String MERCHANT_TEL = "MERCHANT_TEL";
    public static final String MERCHANT_SHOP = "MERCHANT_SHOP";
    public static final String MERCHANT_ADDR = "MERCHANT_ADDR";


    /**
     * sid is the merchant id used by the scan button, the location button and the device request;
     * sname and stel fill the header and the call button.
     */
    private String sid, sname, stel;
    /**
     * lbs_name and lbs_address start from the extras and are replaced by a successful location
     * result.
     */
    private String device_id, lbs_name, lbs_address;
    private Adapter mAdapter;
    /**
     * Makes the first onResume after creation skip the reload; later resumes, such as returning
     * from the scanner or device detail, call loadData.
     */
    private boolean isFirst = true;
    /**
     * Kept as fields because onActivityResult rewrites these views after initList has finished.
     */
    private TextView mVMerchantShop;
    private TextView mVMerchantAddr;

    /**
     * Any null argument is stored as is, so initView then reads null for that field.
     */
    public static void to(Context context, String merchant_id, String merchant_name, String merchant_tel, String merchant_lbs_name, String merchant_lbs_address) {
        Bundle extras = new Bundle();
        extras.putString(MERCHANT_ID, merchant_id);
        extras.putString(MERCHANT_NAME, merchant_name);
        extras.putString(MERCHANT_TEL, merchant_tel);
        extras.putString(MERCHANT_SHOP, merchant_lbs_name);
        extras.putString(MERCHANT_ADDR, merchant_lbs_address);

        FastUtil.startActivity(context, MerchantEarningActivity.class, extras);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // Refreshes the device list so that changes made on the screen just left are shown.
            loadData();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sid = getIntent().getStringExtra(MERCHANT_ID);
        sname = getIntent().getStringExtra(MERCHANT_NAME);
        stel = getIntent().getStringExtra(MERCHANT_TEL);
        lbs_name = getIntent().getStringExtra(MERCHANT_SHOP);
        lbs_address = getIntent().getStringExtra(MERCHANT_ADDR);
        // initList dereferences mAdapter, so getShopGoodsAdapter must already have run.
        initList();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    private void initList() {
        // The header is inflated with no parent because the adapter, not a layout, attaches it.
        View headerView = getLayoutInflater().inflate(R.layout.header_merchant_devcie_list, null);
        TextView mVMerchantName = headerView.findViewById(R.id.tv_merchant_name);
        TextView mVMerchantPhone = headerView.findViewById(R.id.tv_merchant_phone);
        View mVMerchantTel = headerView.findViewById(R.id.v_merchant_earning_tel);
        mVMerchantShop = headerView.findViewById(R.id.tv_merchant_shop);
        mVMerchantAddr = headerView.findViewById(R.id.tv_merchant_addr);
        View btAdd = headerView.findViewById(R.id.v_merchant_earning_add);
        View btLocation = headerView.findViewById(R.id.v_merchant_earning_location);

        btAdd.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("ADD_DEVICE_SID", sid);
            // The merchant manager sends source 1 for the same scan, so this value tells the
            // scanner which screen started it.
            bundle.putInt("ADD_DEVICE_FROM", 2);
            UIHelper.toScan(this, bundle);
        });

        btLocation.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sid);
            bundle.putString("sName", sname);
            Intent intent = new Intent(this, LocationActivity.class);
            intent.putExtras(bundle);
            // The returned shop name and address are handled in onActivityResult under
            // REQUEST_CODE.
            startActivityForResult(intent, REQUEST_CODE);
        });

        mVMerchantTel.setOnClickListener(view -> {
            UIHelper.call(this, stel);
        });

        mVMerchantPhone.setText("联系电话：" + stel);
        mVMerchantName.setText("商户名称：" + sname);
        // A null or empty value leaves the layout's default text in place.
        if (lbs_name != null && !StringUtils.isEmpty(lbs_name)) {
            mVMerchantShop.setText(lbs_name);
        }
        if (lbs_address != null && !StringUtils.isEmpty(lbs_address)) {
            mVMerchantAddr.setText(lbs_address);
        }

        mAdapter.addHeaderView(headerView);
        // Position 0 is the header just added, so it is redrawn with the new text.
        mAdapter.notifyItemChanged(0);
    }

    private static final int REQUEST_CODE = 291;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the location request is used; an empty returned value keeps the
        // text already shown.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lbs_name = data.getStringExtra("lbs_name");
            lbs_address = data.getStringExtra("lbs_address");
            if (lbs_name != null && !StringUtils.isEmpty(lbs_name)) {
                mVMerchantShop.setText(lbs_name);
            }
            if (lbs_address != null && !StringUtils.isEmpty(lbs_address)) {
                mVMerchantAddr.setText(lbs_address);
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_device;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Binds one device row and routes taps on it.
     */
    class Adapter extends BaseQuickAdapter<MerchantDevice, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MerchantDevice item) {
            helper.setText(R.id.tv_merchant_earning_remark, item.remark);
            // A price of 2 shows as "2元/小时"; the later counts and profits get a "台" or "元" suffix
            // in the same way.
            helper.setText(R.id.tv_merchant_earning_money, item.price + "元/小时");
            // Cabinet "A1" with 6 holes shows as "A1(6孔)".
            helper.setText(R.id.tv_merchant_earning_id_hold, item.cabinet_id + "(" + item.device_hole + "孔)");
            helper.setText(R.id.tv_merchant_earning_statue, item.getStatusMsg());
            helper.setText(R.id.tv_merchant_earning_borrow, item.can_borrow + "台");
            helper.setText(R.id.tv_merchant_earning_return, item.lock_free + "台");
            helper.setText(R.id.tv_merchant_earning_total, item.total_profit + "元");
            helper.setText(R.id.tv_merchant_earning_month, item.month_profit + "元");
            helper.setText(R.id.tv_merchant_earning_day, item.day_profit + "元");

            helper.itemView.setOnClickListener(v -> {
                // A device with status 0 shows its toast message instead of opening the detail
                // screen.
                if (item.status == 0) {
                    MerchantEarningActivity.this.getUiDelegate().warningToast(item.getToastMsg());
                    return;
                }
                DeviceDetailActivity.to(MerchantEarningActivity.this, item.cabinet_id);
            });
        }
    }

    @Override
    public BaseQuickAdapter<MerchantDevice, BaseViewHolder> getShopGoodsAdapter() {
        // Stored so that initList can add the header to this adapter.
        mAdapter = new Adapter(R.layout.item_merchant_earning);
        return mAdapter;
    }

    @Override
    public void loadData(int pageID) {
        // pageID is not used, because paging is off and one request returns the whole list for
        // this merchant.
        MerchantRepository.getInstance().getMerchantDeviceList(this, sid, "", new DataListener<List<MerchantDevice>>() {
            @Override
            public void onSuccess(List<MerchantDevice> entity) {
                mStatusManager.showSuccessLayout();
                // Hands the list to the framework's request-success handler with no refresh
                // layout.
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entity, null);
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                // Any error replaces the list with the error layout.
                mStatusManager.showErrorLayout();
            }
        });
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }
}
