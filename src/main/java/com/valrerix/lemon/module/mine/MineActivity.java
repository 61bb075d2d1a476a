/*
 * Profile screen showing the user's name, referral code, invitation state and phone. It reloads
 * them from the server on every resume through UserRepository.getUserInfo, then reads the values
 * from UserInfo rather than from the returned User. Taps go through one @OnClick handler to name
 * editing, other screens, the update check or logout. Update state comes from Bugly's Beta: at
 * start only the update marker is shown or hidden, while a tap on the update row also reports that
 * the app is current or starts the upgrade check.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.dialog.CommonDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.earning.EarningActivity;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class MineActivity extends FastTitleActivity {

    @BindView(R.id.tv_user_rank)
    TextView mTvUserRank;
    @BindView(R.id.iv_user_update)
    View mVUserUpdate;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_code)
    TextView mTvUserCode;
    @BindView(R.id.tv_user_invitation)
    TextView mTvUserinvitation;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // false: only updates the marker's visibility, with no toast or upgrade check.
        loadUpgradeInfo(false);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only in initView, lets data changed on screens opened from
        // here show again on return.
        getUserInfo();
    }

    @OnClick({R.id.iv_user_edit_name, R.id.tv_user_name, R.id.rl_user_agent, R.id.rl_user_merchant, R.id.tv_user_invitation,
            R.id.rl_user_update, R.id.rl_user_earning, R.id.rl_user_about, R.id.tv_user_phone,
            R.id.tv_user_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_edit_name:
            case R.id.tv_user_name:
                changeName();
                break;
            case R.id.rl_user_agent:
                FastUtil.startActivity(this, MyAgentActivity.class);
                break;
            case R.id.rl_user_merchant:
                FastUtil.startActivity(this, MerchantManagerActivity.class);
                break;
            case R.id.tv_user_invitation:
                // The invitation screen opens only when the code is 0, which is the same case in
                // which getUserInfo shows this view; otherwise the tap does nothing.
                if (UserInfo.getCode() == 0) {
                    FastUtil.startActivity(this, SettingInvitationActivity.class);
                }
                break;
            case R.id.rl_user_update:
                loadUpgradeInfo(true);
                break;
            case R.id.rl_user_earning:
                FastUtil.startActivity(this, EarningActivity.class);
                break;
            case R.id.rl_user_about:
                FastUtil.startActivity(this, AboutUsActivity.class);
                break;
            case R.id.tv_user_phone:
                FastUtil.startActivity(this, ChangPhoneActivity.class);
                break;
            case R.id.tv_user_logout:
                logout();
                break;
            default:
                break;
        }
    }


    private void changeName() {
        final EditDialog editNameDialog = EditDialog.newInstance("请输入名字");
        editNameDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                // An empty name shows a toast and leaves the dialog open; any other text is sent
                // as typed.
                String name = editNameDialog.getNameEdit().getText().toString();
                if (!StringUtils.isEmpty(name)) {
                    resetUserName(name, editNameDialog);
                } else {
                    getUiDelegate().toast("请输入名字");
                }
            }
        });
        editNameDialog.show(this, "editNameDialog");
    }

    private void resetUserName(String name, final BaseFragmentDialog dialog) {
        UserRepository.getInstance().resetName(this, name, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Shows the server's message, closes the dialog, then reloads the profile so the
                // new name appears.
                getUiDelegate().toast(data);
                dialog.dismiss();
                getUserInfo();
            }
        });
    }


    private void getUserInfo() {
        UserRepository.getInstance().getUserInfo(this, new DataListener<User>() {
            @Override
            public void onSuccess(User data) {
                // Values are read from UserInfo, not from data; the User parameter is not used
                // here.
                mTvUserName.setText(UserInfo.getName());
                mTvUserCode.setText("推荐码：" + UserInfo.getAID());
                // A nonzero code sets the text but hides the view; a zero code shows it so it can
                // be tapped to set one.
                if (UserInfo.getCode() != 0) {
                    mTvUserinvitation.setText("邀请码：" + UserInfo.getCode());
                    mTvUserinvitation.setVisibility(View.GONE);
                } else {
                    mTvUserinvitation.setVisibility(View.VISIBLE);//设置邀请码显示
                }
                mTvUserPhone.setText(UserInfo.getPhone());
            }
        });
    }

    /**
     * The marker is shown only when Beta has upgrade info. With isClick true: no info shows a
     * toast with the current version name, and otherwise Beta.checkUpgrade(true, false) is called.
     */
    private void loadUpgradeInfo(boolean isClick) {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        mVUserUpdate.setVisibility(upgradeInfo == null ? View.GONE : View.VISIBLE);
        if (isClick) {
            if (upgradeInfo == null) {
                getUiDelegate().toast("当前" + AppUtils.getAppVersionName() + "已是最新版本");
            } else {
                Beta.checkUpgrade(true, false);
            }
        }
    }


    private void logout() {
        new CommonDialog.Builder(this)
                .setMessage("确定退出登录")
                .setRightTextView((dialog, which) -> {
                    dialog.dismiss();
                    // Login is marked false before the stored user data is cleared. This activity
                    // does not call finish, so it stays on the back stack below LoginActivity.
                    UserInfo.setLogin(false);
                    UserInfo.clear();
                    FastUtil.startActivity(this, LoginActivity.class);
                })
                .create()
                .show();
    }

}
