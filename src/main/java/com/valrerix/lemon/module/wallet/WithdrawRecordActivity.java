/*
 * Lists the current month's withdrawals. loadData builds a WithdrawHistoryRequest for page one of
 * this year and month, asks UserRepository for the list, and on success shows one row per record
 * with its amount, a status text and a date, both formatted through NumberUtil. Only page "1" is
 * requested, so records past the first page are not shown.
 */
package com.valrerix.lemon.module.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.WithdrawList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.request.user.WithdrawHistoryRequest;
import com.valrerix.lemon.util.NumberUtil;

import java.util.Calendar;
import java.util.List;

/**
 * This month's withdrawals, newest as the server sends them.
 */
public class WithdrawRecordActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("提现记录");
    }

    @Override
    public void loadData() {
        // Read from the device clock in its default time zone, so the month requested follows the
        // phone's settings.
        Calendar now = Calendar.getInstance();
        WithdrawHistoryRequest request = new WithdrawHistoryRequest();
        request.page = "1";
        request.year = now.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from zero, hence the +1: in March get returns 2 and the request
        // sends "3".
        request.month = (now.get(Calendar.MONTH) + 1) + "";
        UserRepository.getInstance().getWithdrawList(this, request, new DataListener<List<WithdrawList>>() {
            @Override
            public void onSuccess(List<WithdrawList> result) {
                BaseQuickAdapter<WithdrawList, BaseViewHolder> adapter = new BaseQuickAdapter<WithdrawList, BaseViewHolder>(R.layout.item_withdraw_record) {
                    @Override
                    protected void convert(BaseViewHolder helper, WithdrawList item) {
                        helper.setText(R.id.tv_withdraw_record_cash, item.cash + "元");
                        // WithdrawRecordActivity.this is needed because a plain this here would be
                        // the adapter.
                        helper.setText(R.id.tv_withdraw_record_status, NumberUtil.getWithdrawStatus(WithdrawRecordActivity.this, item.status));
                        helper.setText(R.id.tv_withdraw_record_time, NumberUtil.getDateToString(item.create_time));
                    }
                };
                adapter.setNewData(result);
                ((RecyclerView) findViewById(R.id.rv_withdraw_record_list)).setAdapter(adapter);
            }
        });
    }
}
