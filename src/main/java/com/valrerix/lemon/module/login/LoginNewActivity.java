/*
 * Logs in with a phone number and an SMS code. PhoneNumberWatcher checks the phone field. The send
 * button requests a code and starts a 60-second countdown that disables the button and shows the
 * seconds left. The login button sends the phone and code, and on a non-null result it stores the
 * token and opens HomeActivity. The timer callbacks and sendCode share the isFinish flag. The
 * agent row toggles its image and opens the password LoginActivity, while the register link opens
 * RegisterActivity.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;
import com.valrerix.lemon.util.map.MainImageUtil;

public class LoginNewActivity extends FastTitleActivity {

    @BindView(R.id.et_login_user_phone)
    EditText mEtLoginUserPhone;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_login_code_send)
    TextView mTvLoginCodeSend;
    @BindView(R.id.tv_login_ok)
    TextView mTvLoginOk;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;

    @BindView(R.id.rl_apply_agent_personal)
    RelativeLayout mRlApplyAgentPersonal;
    @BindView(R.id.iv_apply_agent_personal)
    ImageView mIvApplyAgentPersonal;
    /**
     * Created once in initView and reused for every send. onDestroy cancels it, so no tick touches
     * the views after the activity is gone.
     */
    private TimeCount timeCount;
    /**
     * True while no countdown is running; sendCode ignores taps while it is false.
     */
    private boolean isFinish = true;
    /**
     * Flipped on each tap of the agent row and used only to pick that row's image.
     */
    private boolean isAutoLogin = false;

    private PhoneNumberWatcher mPhoneNumberWatcher;

    @Override
    public int getContentLayout() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        if (StatusBarUtil.isSupportStatusBarFontChange())
            StatusBarUtil.setStatusBarLightMode(this);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        mTvLoginOk.setOnClickListener(v -> {
            // Both checks must pass: the watcher must accept the phone and the code must not be
            // empty. Otherwise the tap is ignored without any message.
            if (!mPhoneNumberWatcher.isOk()) return;
            if (mEtLoginCode.length() == 0) return;
            login();
        });

        mRlApplyAgentPersonal.setOnClickListener(v -> {
            autoLogin();
        });

        mTvLoginCodeSend.setOnClickListener(v -> {
            //验证手机号
            if (!mPhoneNumberWatcher.isOk()) return;
            sendCode(); //发送验证码
        });
        mTvLoginRegister.setOnClickListener(v -> {
            getUiDelegate().startActivity(RegisterActivity.class);
        });


        // Assigned here, after the click listeners above; those listeners read isOk and getPhone
        // from it only when they are tapped.
        mEtLoginUserPhone.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtLoginUserPhone,null));
        mEtLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters closes the keyboard. Login does not require six, only a
                // code that is not empty.
                if (s.length() == 6) {
                    FastUtil.closeKeybord(mEtLoginCode, mContext);
                }
            }
        });


        // 60,000 ms in total, ticking every 1,000 ms.
        timeCount = new TimeCount(60000, 1000);


        //清理掉 用户输入的账号
        mEtLoginUserPhone.setText("");



        MainImageUtil.getImage(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Stops a new send while a countdown is running; the button is also disabled during ticks.
        if (!isFinish) return;
        // The countdown starts as soon as the request is sent, without waiting for its result.
        verifyCode();
        timeCount.start();
    }

    /**
     * 选择自动登录，跳转到 LoginActivity
     */
    private void autoLogin() {
        // Each tap flips the flag and its image and also opens LoginActivity, whichever way the
        // flag went.
        isAutoLogin = !isAutoLogin;
        mIvApplyAgentPersonal.setBackgroundResource(isAutoLogin ? R.drawable.bg_ok_btn_rectangle_normal : R.drawable.bg_numbers_layout_gray);
        FastUtil.startActivity(this, LoginActivity.class);

    }

    /**
     * 获取短信验证码
     */
    private void verifyCode() {
        // Passes type 1 to smsCode, where FirstPasswordFragment passes 2. Only success is handled
        // here, with a toast.
        UserRepository.getInstance().smsCode(this, mPhoneNumberWatcher.getPhone(),  1, new DataListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                getUiDelegate().toast("获取验证码成功");
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        UserRepository.getInstance().login(this, mPhoneNumberWatcher.getPhone(), mEtLoginCode.getText().toString(), new DataListener<Login>() {

            @Override
            public void onSuccess(Login object) {
                // A null result counts as failure and only shows a toast. On success, the login
                // flag and token are saved before HomeActivity opens and this screen finishes.
                if (object != null) {
                    UserInfo.setLogin(true);
                    UserInfo.setToken(object.token);
                    getUiDelegate().startActivity(HomeActivity.class);
                    finish();
                } else {
                    getUiDelegate().toast("登录失败");
                }
            }
        });
    }


    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发

            isFinish = true;
            mTvLoginCodeSend.setText("发送验证码");
            mTvLoginCodeSend.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division of the remaining time, so 59,400 ms shows as '59 秒'.
            mTvLoginCodeSend.setText(millisUntilFinished / 1000 + " 秒");
            mTvLoginCodeSend.setEnabled(false);
            // Set on every tick and cleared only in onFinish, which also enables the button again.
            isFinish = false;
        }
    }
}
