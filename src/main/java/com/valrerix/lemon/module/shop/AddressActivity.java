/*
 * Lists the user's saved addresses, fetched through UserRepository, with a title-bar action for
 * adding a new one. Each row's edit link opens AddAddressActivity with that AddressList as the
 * TAG_EDIT_ADDRESS extra. Tapping a row stores it in the static ConfirmOrderActivity.addressList
 * and finishes, which is how the choice is handed back. The static needRefresh flag is cleared
 * when the view is built, and it makes onResume reload the list while set.
 */
package com.valrerix.lemon.module.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.ChargeEarningDay;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends FastTitleActivity {
    /**
     * Extra keys read in beforeInitView and filled by to().
     */
    public static final String TITLE = "TITILE";
    public static final String TIME = "TIME";
    private String title;
    private String time;

    @BindView(R.id.rv_address_list)
    RecyclerView mRvAddressList;
    private Adapter mAdapter;
    /**
     * Static, so other code can request a reload that onResume acts on. loadData does not clear
     * it, so once it is true every resume reloads until another instance's initView resets it.
     */
    public static boolean needRefresh = false;


    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    /**
     * Puts title and time under TITLE and TIME and starts this screen from the given context.
     */
    public static void to(Context context, String title, String time) {
        Bundle data = new Bundle();
        data.putString(TITLE, title);
        data.putString(TIME, time);
        FastUtil.startActivity(context, AddressActivity.class, data);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        title = getIntent().getStringExtra(TITLE);
        time = getIntent().getStringExtra(TIME);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        needRefresh = false;

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setRightText("新增地址");
        titleBar.setRightTextColor(Color.WHITE);

        // The listener is on the whole right-side container of the title bar, so a tap anywhere in
        // it, not only on the text, opens the add-address screen.
        LinearLayout linearLayout = titleBar.getLinearLayout(Gravity.RIGHT);
        linearLayout.setOnClickListener(v -> {
            FastUtil.startActivity(this, AddAddressActivity.class);
        });
    }

    @Override
    public void loadData() {
        // Only onSuccess is handled, so a failed request leaves the current rows in place.
        UserRepository.getInstance().getAddress(this, new DataListener<List<AddressList>>() {
            @Override
            public void onSuccess(List<AddressList> addressLists) {
                try {
                    // The adapter is created once and then reused. An empty result clears its rows
                    // and shows a toast.
                    if (addressLists.size() > 0) {
                        if (mAdapter == null) {
                            mAdapter = new Adapter(R.layout.item_address_info);
                            mAdapter.setNewData(addressLists);
                            mRvAddressList.setAdapter(mAdapter);
                        } else {
                            mAdapter.setNewData(addressLists);
                        }
                    } else {
                        // If no non-empty load has happened yet, mAdapter is still null, so only
                        // the toast appears and the list has no adapter.
                        if (mAdapter != null) mAdapter.setNewData(addressLists);
                        Toast.makeText(AddressActivity.this, getResources().getString(R.string.label_data_empty), Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when needRefresh has been set; the flag is not cleared here.
        if (needRefresh) {
            loadData();
        }
    }

    private void initList() {
        List<ChargeEarningDay> list = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            list.add(new ChargeEarningDay("张三" + i, "15:11:2" + i, time, "1" + i, "一级", "3小时45分"));
        }
    }


    /**
     * Binds one AddressList per row: the consignee after a localized label, then province, city,
     * area and address joined with no separators, then the phone number.
     */
    class Adapter extends BaseQuickAdapter<AddressList, BaseViewHolder> {


        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressList item) {
            helper.setText(R.id.tv_receive_person, getResources().getString(R.string.label_receive_person) + item.consignee);
            helper.setText(R.id.tv_receive_address, item.province + item.city + item.area + item.address);
            helper.setText(R.id.tv_receive_phone, item.tel);
            helper.getView(R.id.tv_edit_address).setOnClickListener(v -> {
                Intent intent = new Intent(AddressActivity.this, AddAddressActivity.class);
                // The whole item is passed as an extra, so AddressList must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("TAG_EDIT_ADDRESS", item);
                startActivity(intent);
            });

            helper.getView(R.id.cdv_address).setOnClickListener(v -> {
                // Hands the chosen address to ConfirmOrderActivity through its static field, then
                // closes this list.
                ConfirmOrderActivity.addressList = item;
                finish();
            });
        }
    }
}
