/*
 * Reads title, type and uid from the intent in initView; loadData then picks the endpoint by type
 * and fills the team total and a list of member rows from the reply. The adapter is created afresh
 * on each successful load and set on the RecyclerView at that point.
 */
package com.valrerix.lemon.module.earning;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.earning.RecommendTeamEarning;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * The team profit of one agent: its total and each member's profit.
 */
public class EarningDetailActivity extends FastTitleActivity {

    private String title;
    private int type;
    /**
     * Whose team is fetched; it defaults to 0 when the extra is absent.
     */
    private long uid;

    /**
     * type: 0 charge, 1 recommend.
     */
    public static void to(Context context, String title, int type, int flag, long uid) {
        // The TITLE, TYPE and UID keys must match those read back in initView.
        Bundle b = new Bundle();
        b.putString("TITLE", title);
        b.putInt("TYPE", type);
        b.putLong("UID", uid);
        FastUtil.startActivity(context, EarningDetailActivity.class, b);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("TITLE");
        type = getIntent().getIntExtra("TYPE", 0);
        // A missing TYPE reads as 0, which selects the charge endpoint.
        uid = getIntent().getLongExtra("UID", 0);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(title);
    }

    @Override
    public void loadData() {
        // Any type other than 1, the default 0 included, goes to the charge path; for example type
        // 1 gives api/Wallet/recommendTeamProfit and type 0 gives api/Wallet/chargeTeamProfit.
        String path = type == 1 ? "api/Wallet/recommendTeamProfit" : "api/Wallet/chargeTeamProfit";
        AgentRepository.getInstance().getRecommendTeamProfit(this, path, uid, new DataListener<RecommendTeamEarning>() {
            @Override
            public void onSuccess(RecommendTeamEarning result) {
                ((TextView) findViewById(R.id.tv_earning_detail_total)).setText("团队合计：" + result.profit_all + "元");
                // Each row puts the member's name on the left and the profit with a 元 suffix on
                // the right, so a profit of "12.50" shows as 12.50元.
                BaseQuickAdapter<RecommendTeamEarning.Member, BaseViewHolder> adapter = new BaseQuickAdapter<RecommendTeamEarning.Member, BaseViewHolder>(R.layout.item_profit_detail) {
                    @Override
                    protected void convert(BaseViewHolder helper, RecommendTeamEarning.Member item) {
                        helper.setText(R.id.tv_profit_detail_left, item.name);
                        helper.setText(R.id.tv_profit_detail_right, item.profit + "元");
                    }
                };
                // The list's order is kept exactly as the reply gives it; nothing is sorted here.
                adapter.setNewData(result.list);
                ((RecyclerView) findViewById(R.id.rv_earning_detail_list)).setAdapter(adapter);
            }
        });
    }
}
