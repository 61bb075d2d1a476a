/*
 * Shows an agent's merchant earnings. loadData asks AgentRepository for a ShopProfit, writes its
 * summary figures into the header text views and, when the response carries rows, builds a fresh
 * Adapter over them and attaches it to the RecyclerView. Each row shows a title, a count with a 台
 * suffix and a profit with a 元 suffix. Tapping a row opens EarningDetailPersonActivity for that
 * row's sid.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.MerchantEarning;
import com.valrerix.lemon.entity.earning.ShopProfit;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商-收益明细-商户收益明细
 */
public class MerchantEarningActivity extends FastTitleActivity {
    @BindView(R.id.rv_merchant_earning_list)
    RecyclerView mRvMerchantEarningList;
    @BindView(R.id.tv_earning_profit_all)
    TextView tv_earning_profit_all;
    @BindView(R.id.tv_earning_merchant_today)
    TextView tv_earning_merchant_today;
    @BindView(R.id.tv_earning_merchant_yesterday)
    TextView tv_earning_merchant_yesterday;
    @BindView(R.id.tv_earning_merchant_month)
    TextView tv_earning_merchant_month;
    @BindView(R.id.tv_earning_merchant_total)
    TextView tv_earning_merchant_total;
    private Adapter mAdapter;

    /**
     * Starts this screen with an empty Bundle, so it reads no extras and depends only on the
     * repository response.
     */
    public static void to(Context context) {
        FastUtil.startActivity(context, MerchantEarningActivity.class, new Bundle());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_merchant_earning;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {


    }

    @Override
    public void loadData() {
        // The callback receives this activity as context, and every view update happens inside it
        // once the response arrives.
        AgentRepository.getInstance().getShopProfit(this, new DataListener<ShopProfit>() {

            @Override
            public void onSuccess(ShopProfit shopProfit) {
                // An exception thrown while filling views or building the list is caught here.
                // Views set before it keep their new text and the rest stay as they were.
                try {
                    tv_earning_profit_all.setText(shopProfit.s_profit_all);
                    tv_earning_merchant_today.setText(shopProfit.s_profit_day);
                    tv_earning_merchant_yesterday.setText(shopProfit.s_profit_yesterday);
                    tv_earning_merchant_month.setText(shopProfit.s_profit_month);
                    // The total field reuses s_profit_all, so it always shows the same text as the
                    // header figure above it.
                    tv_earning_merchant_total.setText(shopProfit.s_profit_all);
                    // A null or empty data list skips the adapter step, leaving the RecyclerView
                    // with whatever adapter it already had, or none on first load.
                    if (shopProfit.data != null && shopProfit.data.size() > 0) {
                        mAdapter = new Adapter(R.layout.item_merchant_earning_list);
                        mAdapter.setNewData(shopProfit.data);
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is read from mAdapter, the field assigned just above.
                                // sid must be a decimal string, since Long.parseLong throws on
                                // anything else, for example "12a"; this runs in the click
                                // listener, outside the try block.
                                ShopProfit.Data data = mAdapter.getItem(position);
                                EarningDetailPersonActivity.to(MerchantEarningActivity.this, "商户收益明细", data.title, 2, 0, Long.parseLong(data.sid));
                            }
                        });
                        mRvMerchantEarningList.setAdapter(mAdapter);
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    private void initList() {
        List<MerchantEarning> plist = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            plist.add(new MerchantEarning("店家" + i, i + 5 + "台", "" + (i + 1000)));
        }
    }

    class Adapter extends BaseQuickAdapter<ShopProfit.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopProfit.Data item) {
            helper.setText(R.id.tv_merchant_earning_name, item.title);
            // Count and profit get unit suffixes appended: count 6 becomes "6台" and profit 1001
            // becomes "1001元  >".
            helper.setText(R.id.tv_merchant_earning_number, item.count + "台");
            helper.setText(R.id.tv_merchant_earning_money, item.profit + "元  >");
        }
    }
}
