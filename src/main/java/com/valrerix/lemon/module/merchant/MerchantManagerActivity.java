/*
 * Lists the user's merchants with a local title search, swipe-to-delete and two click modes chosen
 * by the IS_SELECT extra. In select mode, tapping a merchant binds the device from DEVICE_ID to
 * it. If the server reports that the cabinet already has a merchant, it asks for confirmation and
 * calls the confirming endpoint. After binding it opens the device detail and closes. Otherwise, a
 * merchant with no devices offers to start a scan to add one, and a merchant with devices opens
 * MerchantEarningActivity. loadData refills localList, and the search filters it into searchList.
 * The list reloads after a merchant is added or deleted, and on each later resume.
 */
package com.valrerix.lemon.module.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.device.BindStatus;
import com.valrerix.lemon.entity.merchant.Merchant;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.repository.DeviceRepository;
import com.valrerix.lemon.repository.MerchantRepository;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantManagerActivity extends FastRefreshLoadActivity<Merchant> {
    public static final String IS_SELECT = "IS_SELECT";
    public static final String DEVICE_ID = "DEVICE_ID";
    @BindView(R.id.tv_merchant_add)
    TextView mTvMerchantAdd;
    /**
     * Read in initView; setTitleBar, initList and the adapter branch on it.
     */
    private boolean isSelect;
    /**
     * device_id is the device bound in select mode; sid is written only when the add-device dialog
     * is confirmed.
     */
    private String sid, device_id;
    private Adapter mAdapter;
    private boolean isFirst = true;
    public static final int ADD_MERCHANT_REQUEST_CODE = 101;
    /**
     * AddMerchantActivity must finish with this code for the list to reload in onActivityResult.
     */
    public static final int ADD_MERCHANT_RESULT_CODE = 102;
    /**
     * localList holds the last full server list, and searchList holds the filtered subset; both
     * are reused and cleared in place.
     */
    private List<Merchant> localList = new ArrayList<>();
    private List<Merchant> searchList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra(IS_SELECT, false);
        device_id = getIntent().getStringExtra(DEVICE_ID);
        // The search tip shown by initList depends on isSelect, which must be read first.
        initList();
        mTvMerchantAdd.setOnClickListener(view ->
                startActivityForResult(new Intent(this, AddMerchantActivity.class), ADD_MERCHANT_REQUEST_CODE));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The title is replaced only in select mode.
        if (isSelect) {
            titleBar.setTitleMainText("绑定商家");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            //重新加载数据
            loadData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK or a cancel from the add screen does not reload here; the onResume reload
        // still runs.
        if (requestCode == ADD_MERCHANT_REQUEST_CODE && resultCode == ADD_MERCHANT_RESULT_CODE) {
            loadData();
        }
    }

    @Override
    public BaseQuickAdapter<Merchant, BaseViewHolder> getShopGoodsAdapter() {
        mAdapter = new Adapter(R.layout.item_merchant_list);
        return mAdapter;
    }

    @Override
    public void loadData(int pageID) {
        MerchantRepository.getInstance().getMerchantList(this, new DataListener<List<Merchant>>() {
            @Override
            public void onSuccess(List<Merchant> entity) {
                // A copy is kept so that the search can filter locally and an empty query can
                // restore the full list.
                localList.clear();
                localList.addAll(entity);
                FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(), entity, null);
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                mStatusManager.showErrorLayout();
            }
        });
    }

    class Adapter extends BaseQuickAdapter<Merchant, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Merchant item) {
            helper.setText(R.id.tv_item_merchant_name, item.title);
            helper.setText(R.id.tv_item_merchant_address, item.addr);
            helper.setText(R.id.tv_item_merchant_number, "设备台数：" + item.count + "台");
            helper.setText(R.id.tv_item_merchant_earning, "总收益：￥" + item.profit);
            GlideManager.loadRoundImg(item.pictrue, helper.getView(R.id.iv_item_merchant_image));

            // Confirming deletes the merchant and passes the row's swipe layout so it can close
            // afterwards; cancelling just closes the swipe menu. The cast relies on the row's root
            // view being a SwipeMenuLayout.
            helper.getView(R.id.btnDelete).setOnClickListener(view -> {
                new CommonDialog.Builder(MerchantManagerActivity.this)
                        .setMessage("确定删除该商家吗？")
                        .setRightTextView((dialog, which) -> {
                            dialog.dismiss();
                            delMerchant(item.sid, (SwipeMenuLayout) helper.itemView);
                        }).setLeftTextView((dialog, which) -> {
                    ((SwipeMenuLayout) helper.itemView).smoothClose();
                }).create().show();
            });

            if (isSelect) {
                helper.getView(R.id.v_item_merchant).setOnClickListener(view -> {
                    // The int merchant id is turned into a string for the bind request.
                    deviceBindToMerchant(item.sid + "");
                });
            } else {
                helper.getView(R.id.v_item_merchant).setOnClickListener(view -> {
                    // With no devices the dialog offers a scan, and with devices the earnings
                    // screen opens; either way the tap ends here.
                    if (item.count == 0) { //未添加设备
                        new CommonDialog.Builder(MerchantManagerActivity.this)
                                .setMessage("该商家没有设备,是否立即添加？")
                                .setRightTextView((dialog, which) -> {
                                    dialog.dismiss();
                                    sid = item.sid + "";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ADD_DEVICE_SID", sid);
                                    bundle.putInt("ADD_DEVICE_FROM", 1);
                                    // Source 1 marks this scan as started from the merchant list,
                                    // where the earnings screen sends 2.
                                    UIHelper.toScan(MerchantManagerActivity.this, bundle);
                                }).create().show();
                        return;
                    } else {
                        MerchantEarningActivity.to(MerchantManagerActivity.this, item.sid + "", item.title, item.phone, item.lbs_name, item.lbs_addr);
                        return;
                    }
                });
            }

        }
    }

    private void initList() {
        EditText mVSearch = findViewById(R.id.et_merchant_search);
        ImageView mBtSearch = findViewById(R.id.iv_merchant_search);
        findViewById(R.id.tv_merchant_search_tip).setVisibility(isSelect ? View.VISIBLE : View.GONE);
        mVSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box restores the full list, while typing alone never filters;
                // filtering happens only on the search button.
                if (mVSearch.getText().toString().length() == 0) {
                    mAdapter.setNewData(localList);
                }
            }
        });

        mBtSearch.setOnClickListener(view -> {
            // An empty query is ignored, so the list and keyboard stay as they are.
            if (!StringUtils.isEmpty(mVSearch.getText())) {
                searchLocal(mVSearch.getText().toString());
                KeyboardUtils.hideSoftInput(mVSearch); // 隐藏键盘
            }
        });
    }

    /**
     * Matches by case-sensitive substring on the title: "Lemon" matches "Lemon Cafe" but not
     * "lemon cafe". No match gives an empty list.
     */
    private void searchLocal(String str) {
        searchList.clear();
        for (Merchant item : localList) {
            if (item.title.contains(str)) {
                searchList.add(item);
            }
        }
        mAdapter.setNewData(searchList);
    }

    /**
     * 将设备绑定到商家，机柜已有商家时先确认再绑定
     */
    private void deviceBindToMerchant(String sid) {
        DeviceRepository.getInstance().deviceBindToMerchant(this, sid, device_id, new DataListener<BindStatus>() {
            @Override
            public void onSuccess(BindStatus entity) {
                // Type 1 asks before rebinding through deviceBindToMerchantSure; any other type is
                // treated as bound.
                if (entity.type == 1) {
                    new CommonDialog.Builder(MerchantManagerActivity.this)
                            .setMessage("该机柜已有商家，是否继续")
                            .setRightTextView((dialog, which) -> {
                                dialog.dismiss();
                                deviceBindToMerchantSure(sid);
                            }).create().show();
                } else {
                    getUiDelegate().successToast("绑定成功");
                    DeviceDetailActivity.to(MerchantManagerActivity.this, device_id);
                    // Finishing after opening the detail screen means pressing back skips this
                    // list.
                    finish();
                }
            }
        });
    }

    private void deviceBindToMerchantSure(String sid) {
        DeviceRepository.getInstance().deviceBindToMerchantSure(this, sid, device_id, new DataListener<String>() {
            @Override
            public void onSuccess(String entity) {
                // The toast shows the text string the server returns.
                getUiDelegate().successToast(entity);
                DeviceDetailActivity.to(MerchantManagerActivity.this, device_id);
                finish();
            }
        });
    }

    private void delMerchant(int sid, SwipeMenuLayout swipeMenuLayout) {
        MerchantRepository.getInstance().delMerchant(this, sid, new DataListener<String>() {
            @Override
            public void onSuccess(String entity) {
                // After deletion the swipe menu closes and the list is fetched again, so the
                // removed row disappears.
                getUiDelegate().successToast(entity);
                swipeMenuLayout.smoothClose();
                loadData();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_manager;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }
}
