/*
 * Shows the logged-in agent's team. loadData asks AgentRepository for the team, and on success
 * writes the member count into a header line and fills the list with one row per member, showing
 * name, phone and profit. initView does nothing, because every view is looked up inside the
 * success callback.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.agent.MyTeam;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.AgentRepository;

/**
 * The logged-in agent's team.
 */
public class MyAgentActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_agent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("我的代理");
    }

    @Override
    public void loadData() {
        // Nothing is drawn until onSuccess runs; until then the count and the list stay as the
        // layout defines them.
        AgentRepository.getInstance().myTeam(this, new DataListener<MyTeam>() {
            @Override
            public void onSuccess(MyTeam result) {
                ((TextView) findViewById(R.id.tv_my_agent_count)).setText("团队人数：" + result.count);
                // A new adapter is built on each success, so a repeated load replaces the rows
                // rather than appending to them.
                BaseQuickAdapter<MyTeam.Member, BaseViewHolder> adapter = new BaseQuickAdapter<MyTeam.Member, BaseViewHolder>(R.layout.item_my_agent) {
                    @Override
                    protected void convert(BaseViewHolder helper, MyTeam.Member item) {
                        helper.setText(R.id.tv_my_agent_name, item.name);
                        helper.setText(R.id.tv_my_agent_tel, item.tel);
                        // Profit is concatenated with the unit as it stands, so it prints exactly
                        // as the value's string form.
                        helper.setText(R.id.tv_my_agent_profit, item.profit + "元");
                    }
                };
                adapter.setNewData(result.list);
                ((RecyclerView) findViewById(R.id.rv_my_agent_list)).setAdapter(adapter);
            }
        });
    }
}
