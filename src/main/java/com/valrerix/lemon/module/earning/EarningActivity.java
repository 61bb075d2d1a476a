/*
 * Each of the four views opens another screen; charge and recommend share RecommendEarningActivity
 * and differ only in the title passed and the type, 0 or 1.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.module.wallet.MyWalletActivity;

/**
 * 代理商-收益明细：充电、推荐、商户收益和钱包的入口
 */
public class EarningActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_earning;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Type 0 and 1 here are the same codes EarningDetailActivity uses to choose its charge or
        // recommend endpoint.
        findViewById(R.id.tv_earning_charge).setOnClickListener(v -> RecommendEarningActivity.to(this, "充电", 0));
        findViewById(R.id.tv_earning_recommend).setOnClickListener(v -> RecommendEarningActivity.to(this, "推荐", 1));
        findViewById(R.id.tv_earning_merchant).setOnClickListener(v -> MerchantEarningActivity.to(this));
        // The wallet is opened directly, with no bundle.
        findViewById(R.id.tv_earning_wallet).setOnClickListener(v -> FastUtil.startActivity(this, MyWalletActivity.class));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("收益明细");
    }
}
