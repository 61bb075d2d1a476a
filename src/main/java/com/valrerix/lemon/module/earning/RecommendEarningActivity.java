/*
 * Shows either charging or recommendation earnings, chosen by the TYPE extra that to() puts in the
 * Bundle: 0 for charging, 1 for recommendation. initView reads the title and type. loadData picks
 * the matching endpoint, fills the summary views from the matching set of RecommendEarningNew
 * fields and lists the per-person rows. Each row has two tappable amounts: the person's total
 * opens EarningDetailPersonActivity and the team total opens EarningDetailActivity, both with the
 * row's uid and the same type.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.RecommendEarning;
import com.valrerix.lemon.entity.earning.RecommendEarningNew;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理商-收益明细-总收益明细-充电/推荐
 */
public class RecommendEarningActivity extends FastTitleActivity {
    /**
     * Extra keys used by to() and read back in initView. TITLE's value, "TITILE", must match on
     * both sides.
     */
    public static final String TITLE = "TITILE";
    public static final String TYPE = "TYPE";
    @BindView(R.id.rv_recommend_earning_list)
    RecyclerView mRvRecommendEarningList;
    @BindView(R.id.tv_recommend_earning_title)
    TextView mTvRecommendEarningTitle;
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
    private String title;
    /**
     * Holds 0 for charging or 1 for recommendation, and is read by loadData and by the row click
     * handlers.
     */
    private int is_recommend;
    private Adapter mAdapter;

    /**
     * name becomes both the title bar text and the list header. is_recommend should be 0 or 1 so
     * that it matches a case in loadData.
     */
    public static void to(Context context, String name, int is_recommend) {
        Bundle b = new Bundle();
        b.putString(TITLE, name);
        b.putInt(TYPE, is_recommend);
        FastUtil.startActivity(context, RecommendEarningActivity.class, b);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_earning;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_toolbar);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra(TITLE);
        // A missing TYPE extra falls back to 0, the charging view.
        is_recommend = getIntent().getIntExtra(TYPE, 0);
        mTitleBar.setTitleMainText(title);
        // The header appends a unit, so title "X" shows as "X(元)".
        mTvRecommendEarningTitle.setText(title + "(元)");


    }

    @Override
    public void loadData() {
        String url = "";
        // The endpoint path follows the type: 0 maps to api/Wallet/chargeProfit and 1 to
        // api/Wallet/recommendProfit. Any other value matches neither case.
        switch (is_recommend) {
            case 0:
                url = "api/Wallet/chargeProfit";
                break;
            case 1:
                url = "api/Wallet/recommendProfit";
                break;
        }
        AgentRepository.getInstance().getRecommendProfit(this, url, new DataListener<RecommendEarningNew>() {
            @Override
            public void onSuccess(RecommendEarningNew ren) {
                try {
                    // One response class carries both sets of figures, and the type decides
                    // whether the profit_* or the recommend_profit_* fields are shown. The total
                    // field repeats the all-time figure shown in the header.
                    switch (is_recommend) {
                        case 0:
                            tv_earning_profit_all.setText(ren.profit_all);
                            tv_earning_merchant_today.setText(ren.profit_day);
                            tv_earning_merchant_yesterday.setText(ren.profit_yesterday);
                            tv_earning_merchant_month.setText(ren.profit_month);
                            tv_earning_merchant_total.setText(ren.profit_all);
                            break;
                        case 1:
                            tv_earning_profit_all.setText(ren.recommend_profit_all);
                            tv_earning_merchant_today.setText(ren.recommend_profit_day);
                            tv_earning_merchant_yesterday.setText(ren.recommend_profit_yesterday);
                            tv_earning_merchant_month.setText(ren.recommend_profit_month);
                            tv_earning_merchant_total.setText(ren.recommend_profit_all);
                            break;
                    }

                    // As with the summary, a null or empty list keeps the current adapter. An
                    // exception anywhere above is caught and leaves the remaining views unchanged.
                    if (ren.data != null && ren.data.size() > 0) {
                        mAdapter = new Adapter(R.layout.item_recommend_earning_list);
                        mAdapter.setNewData(ren.data);
                        mRvRecommendEarningList.setAdapter(mAdapter);
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    private void initList() {
        List<RecommendEarning> plist = new ArrayList<>();
        for (int i = 1; i < 16; i++) {
            plist.add(new RecommendEarning("张三" + i, (500 + i) + "", (1000 + i) + ""));
        }
    }

    class Adapter extends BaseQuickAdapter<RecommendEarningNew.Data, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendEarningNew.Data item) {
            helper.setText(R.id.tv_recommend_earning_name, item.name);
            // Both amounts get the 元 suffix and an arrow hint, so 1001 becomes "1001元  >".
            helper.setText(R.id.tv_recommend_earning_all, item.profit_all + "元  >");
            helper.setText(R.id.tv_recommend_earning_team, item.team_profit_all + "元  >");
            helper.getView(R.id.tv_recommend_earning_all).setOnClickListener(view -> {
                // The detail title follows the type. This call passes 0 where the team click below
                // passes 1, and both pass the row's uid.
                EarningDetailPersonActivity.to(RecommendEarningActivity.this,
                        is_recommend == 1 ? "推荐奖总收益明细" : "充电总收益明细",
                        item.name,
                        is_recommend, 0, item.uid);
            });
            helper.getView(R.id.tv_recommend_earning_team).setOnClickListener(view -> {
                // Opens the team detail with the type-dependent title, the type, 1 and the row's
                // uid.
                EarningDetailActivity.to(RecommendEarningActivity.this, is_recommend == 1 ? "推荐奖团队收益" : "充电团队收益",is_recommend, 1, item.uid);
            });
        }
    }
}
