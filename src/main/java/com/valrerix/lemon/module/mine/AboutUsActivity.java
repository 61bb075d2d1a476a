/*
 * Shows a screen with two buttons, each opening a web page in CommonWebActivity with needConfirm
 * false, so neither page shows the confirm bar or can end the app on close.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;

public class AboutUsActivity extends FastTitleActivity {

    @BindView(R.id.btn_user_agreement)
    View userAgreement;

    @BindView(R.id.btn_privacy_policy)
    View userPrivacyPolicy;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both pages pass false, so CommonWebActivity.finish never exits the process for them,
        // unlike the consent flow that passes true.
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.start(mContext, "http://www.vendor-site.example/users.html",false);
            }
        });
        userPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.start(mContext, "http://www.vendor-site.example/service.html",false);
            }
        });
    }

    /**
     * Empty body: this screen makes no title bar changes of its own.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }
}
