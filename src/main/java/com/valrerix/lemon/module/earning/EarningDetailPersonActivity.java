/*
 * Sends uid, the current year and month, the type and a sid to api/Wallet/profitDetail, then shows
 * the month total and one dated row per reply item. With type 2 the passed id is a shop sid and
 * goes in both the uid and the sid fields.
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
import com.valrerix.lemon.entity.earning.ProfitDetail;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.request.agent.ProfitDetailRequest;

import java.util.Calendar;

/**
 * One person's (or, with type 2, one shop's) profit rows for the current month.
 */
public class EarningDetailPersonActivity extends FastTitleActivity {

    private String title;
    private int type;
    /**
     * A person's uid, or the shop's sid when type is 2.
     */
    private long uid;

    /**
     * type: 0 charge, 1 recommend, 2 merchant (uid is then the shop's sid).
     */
    public static void to(Context context, String title, String name, int type, int flag, long uid) {
        // Keys must match those read in initView; NAME is only displayed and never sent.
        Bundle b = new Bundle();
        b.putString("TITLE", title);
        b.putString("NAME", name);
        b.putInt("TYPE", type);
        b.putLong("UID", uid);
        FastUtil.startActivity(context, EarningDetailPersonActivity.class, b);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("TITLE");
        type = getIntent().getIntExtra("TYPE", 0);
        // Missing TYPE or UID read as 0, so the request then asks about charge profit for uid 0.
        uid = getIntent().getLongExtra("UID", 0);
        ((TextView) findViewById(R.id.tv_earning_detail_name)).setText(getIntent().getStringExtra("NAME"));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(title);
    }

    @Override
    public void loadData() {
        // Taken from the device clock at load time, so a screen left open across midnight at month
        // end still asks for the month it loaded in.
        Calendar now = Calendar.getInstance();
        ProfitDetailRequest request = new ProfitDetailRequest();
        // Every request field is text; uid + "" turns 42 into "42".
        request.uid = uid + "";
        request.year = now.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, hence the +1: in March it returns 2 and "3" is sent.
        request.month = (now.get(Calendar.MONTH) + 1) + "";
        request.type = type + "";
        // Example: type 2 with uid 7 sends uid "7", sid "7" and type "2"; type 0 with uid 7 sends
        // sid "0".
        request.sid = type == 2 ? uid + "" : "0";
        // The path is the same for every type; only the request fields differ.
        AgentRepository.getInstance().getProfitDetail(this, "api/Wallet/profitDetail", request, new DataListener<ProfitDetail>() {
            @Override
            public void onSuccess(ProfitDetail result) {
                ((TextView) findViewById(R.id.tv_earning_detail_total)).setText("本月合计：" + result.total + "元");
                // Each row shows the date on the left and the profit with a 元 suffix on the right,
                // e.g. "8" shows as 8元.
                BaseQuickAdapter<ProfitDetail.Item, BaseViewHolder> adapter = new BaseQuickAdapter<ProfitDetail.Item, BaseViewHolder>(R.layout.item_profit_detail) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProfitDetail.Item item) {
                        helper.setText(R.id.tv_profit_detail_left, item.date);
                        helper.setText(R.id.tv_profit_detail_right, item.profit + "元");
                    }
                };
                // Rows appear in the order the server returns them.
                adapter.setNewData(result.list);
                ((RecyclerView) findViewById(R.id.rv_earning_detail_list)).setAdapter(adapter);
            }
        });
    }
}
