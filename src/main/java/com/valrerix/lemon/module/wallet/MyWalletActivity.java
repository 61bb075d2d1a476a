/*
 * Shows the user's wallet: it fetches a Cash record through UserRepository, writes the
 * withdrawable balance, the total profit and a frozen notice into bound views, and keeps the
 * record in cashNow. Clicks on the bound rows reach onViewClicked, which either opens the
 * withdrawal screen with amounts taken from cashNow or opens the card screen. The static
 * needRefresh flag lets onResume fetch again. setTitleBar clears that flag and also wires the
 * right side of the title bar to the withdrawal record screen.
 */
package com.valrerix.lemon.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.earning.MyCardActivity;
import com.valrerix.lemon.module.earning.WithdrawActivity;
import com.valrerix.lemon.repository.UserRepository;

/*
 * 类名:我的钱包
 */
public class MyWalletActivity extends FastTitleActivity {
    /**
     * These views are injected by the ButterKnife binding, so they stay null until binding has
     * run, and the fields must not be private.
     */
    @BindView(R.id.tv_earning_profit_all)
    TextView tv_earning_profit_all; //可提现余额
    @BindView(R.id.tv_all_profig)
    TextView tv_all_profig; //累计收益
    @BindView(R.id.ll_freeze)
    LinearLayout ll_freeze; //是否被冻结

    /**
     * Holds the last Cash record received; it is null until the first fetch succeeds, and
     * startWithdraw does nothing while it is null.
     */
    private Cash cashNow;

    /**
     * Static, so it is shared by every instance and outlives this activity; onResume refetches
     * only while it is true.
     */
    public static boolean needRefresh = false;



    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Within this class the flag is cleared only here and not after the refetch in onResume,
        // so once it is true every resume fetches again until the title bar is set up again.
        needRefresh = false;
        titleBar.setRightText("提现记录");
        titleBar.setRightTextColor(getResources().getColor(R.color.white));
        // The listener goes on the whole right-hand container of the title bar, so a tap anywhere
        // in that area opens the record screen, not only a tap on the text.
        LinearLayout linearLayout = titleBar.getLinearLayout(Gravity.RIGHT);
        linearLayout.setOnClickListener(v -> {
            getUiDelegate().startActivity(WithdrawRecordActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh){
            getCash();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_wallet;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        getCash();
    }


    @OnClick({R.id.rl_earning_my_coupon,R.id.rl_earning_withdraw,R.id.rl_earning_my_card})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.rl_earning_withdraw://提现
                startWithdraw();
                break;
            case R.id.rl_earning_my_card://我的银行卡
                FastUtil.startActivity(this, MyCardActivity.class);
                break;
        }
    }



    private void startWithdraw(){
        if(cashNow != null){
            // A freeze value of exactly 1 blocks withdrawal with a toast; 0 or any other value
            // opens the withdrawal screen.
            if(cashNow.freeze == 1){
                Toast.makeText(this,getResources().getString(R.string.toast_cannot_withdraw),Toast.LENGTH_SHORT).show();
            }else{
                Intent intent = new Intent(this, WithdrawActivity.class);
                // The extras carry values from the last successful fetch, so they can differ from
                // the server until getCash runs again.
                intent.putExtra("PROFIT_ALL",cashNow.profit_all);
                intent.putExtra("PROFIT_TO_CASH",cashNow.cash);
                startActivity(intent);
            }
        }
    }

    /*
     * 获取钱包数据
     */
    private void getCash() {
        UserRepository.getInstance().getCash(this, new DataListener<Cash>() {
            @Override
            public void onSuccess(Cash cash) {
                // cashNow is stored only after every view update has succeeded; if one of them
                // throws, the exception is swallowed and the previous record stays in place.
                try{
                    tv_earning_profit_all.setText(cash.cash);
                    // The text is built from two string resources around profit_all, for example
                    // label + "12.50" + unit.
                    tv_all_profig.setText(getResources().getString(R.string.label_all_profit)+cash.profit_all+ getResources().getString(R.string.label_currency_unit));
                    if(cash.freeze == 1){
                        //是否冻结
                        ll_freeze.setVisibility(View.VISIBLE);
                    } else {
                        // GONE rather than INVISIBLE, so the notice takes up no space when the
                        // account is not frozen.
                        ll_freeze.setVisibility(View.GONE);
                    }
                    cashNow = cash;
                }catch (Exception e){
                }

            }
        });
    }





}
