/*
 * Registers a new account from a phone number, an SMS code, optional invitation text and a
 * password, then logs in and opens HomeActivity. initView wires the send-code and submit buttons
 * to a phone watcher that gates both, and creates a 60-second TimeCount. sendCode requests a code
 * through UserRepository and starts the timer. Each tick relabels and disables the send button and
 * clears the shared isFinish flag until onFinish restores both. register stores the returned login
 * flag and token before switching screens.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class RegisterActivity extends FastTitleActivity {

    @BindView(R.id.et_register_user_phone)
    EditText mEtRegisterUserPhone;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.tv_register_code_send)
    TextView mTvRegisterCodeSend;
    @BindView(R.id.et_register_invitation)
    EditText mEtRegisterInvitation;
    @BindView(R.id.tv_register_ok)
    TextView mTvRegisterOk;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    private PhoneNumberWatcher mPhoneNumberWatcher;
    private TimeCount timeCount;
    /**
     * Shared by sendCode and TimeCount. It is false while a countdown runs, so repeated taps
     * request no further code until onFinish sets it back.
     */
    private boolean isFinish = true;


    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Uses a light status bar where the platform can change the icon color; otherwise the
        // fullscreen flag hides the status bar.
        if (StatusBarUtil.isSupportStatusBarFontChange())
            StatusBarUtil.setStatusBarLightMode(this);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The listener reads mPhoneNumberWatcher only at click time. It is assigned a few lines
        // below, before any click can be delivered.
        mTvRegisterCodeSend.setOnClickListener(view -> {
            if (mPhoneNumberWatcher.isOk()) {
                sendCode();
            }

        });

        mTvRegisterOk.setOnClickListener(view -> {
            // All three checks must pass: the watcher accepts the phone, the code is non-empty,
            // and the password is non-empty after trimming. A password of only spaces gets the
            // long toast instead.
            if (mPhoneNumberWatcher.isOk() && mEtRegisterCode.length() != 0 && et_register_password.getText().toString().trim().length() > 0) {
                register();
            } else {
                Toast.makeText(this, "注册信息不完整", Toast.LENGTH_LONG).show();
            }

        });

        mEtRegisterUserPhone.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(this, mEtRegisterUserPhone, null));
        mEtRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyboard closes once exactly six characters are entered, but longer input is
                // still accepted.
                if (editable.length() == 6) {
                    FastUtil.closeKeybord(mEtRegisterCode, mContext);
                }
            }
        });

        // 60,000 ms in total with a tick every 1,000 ms, which gives roughly sixty label updates
        // per code request.
        timeCount = new TimeCount(60000, 1000);

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBgColor(getResources().getColor(R.color.white));
        titleBar.setLeftTextDrawable(R.drawable.selector_page_back);
        titleBar.setDividerVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no later tick or finish callback touches the button after
        // the activity is destroyed.
        timeCount.cancel();
    }

    //获取验证码
    private void sendCode() {
        if (!isFinish) return;
        verifyCode();
        timeCount.start();
    }

    //请求发送验证码
    private void verifyCode() {
        // Requests the code for the watcher's phone with type 2. Only the success case is handled
        // here, and it shows a toast.
        UserRepository.getInstance().smsCode(this, mPhoneNumberWatcher.getPhone(), 2, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                getUiDelegate().toast("获取验证码成功");

            }

        });
    }

    //注册账号
    private void register() {
        UserRepository.getInstance().register(this, mPhoneNumberWatcher.getPhone(),
                mEtRegisterCode.getText().toString(),
                mEtRegisterInvitation.getText().toString(),
                et_register_password.getText().toString().trim(), new DataListener<Login>() {
                    @Override
                    public void onSuccess(Login data) {
                        // A null Login counts as failure. Otherwise the login flag and token are
                        // stored before HomeActivity opens, and finish removes this screen from
                        // the back stack.
                        if (data != null) {
                            UserInfo.setLogin(true);
                            UserInfo.setToken(data.token);
                            getUiDelegate().startActivity(HomeActivity.class);
                            finish();
                        } else {
                            getUiDelegate().toast("注册失败");

                        }
                    }
                });
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isFinish = true;
            mTvRegisterCodeSend.setText("发送验证码");
            mTvRegisterCodeSend.setEnabled(true);
        }

        @Override
        public void onTick(long time) {
            // Integer division truncates the remaining time, so 42,700 ms shows 42 秒. Disabling
            // the button on every tick keeps it unusable for the whole countdown.
            mTvRegisterCodeSend.setText(time / 1000 + " 秒");
            mTvRegisterCodeSend.setEnabled(false);
            isFinish = false;
        }
    }
}
