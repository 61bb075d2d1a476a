/*
 * Takes the six-character SMS code sent for a phone, then either completes a password reset or
 * registers a new account, depending on the isForgetPwd flag given to newInstance. getGeetest
 * receives the phone, password and check map under EVENT_KEY_GEETEST, starts the 60-second
 * countdown and clears the code field. While the countdown runs, isFinish is false and the resend
 * label ignores taps. Once it ends, a tap restarts the timer and requests a new code. The next
 * button submits the code with the stored password; on success it sets the login flag and opens
 * HomeActivity.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 请输入验证码
 */
public class VerificationFragment extends BaseLoginFragment {

    /**
     * This field holds the SMS code, and its trimmed length decides isOk.
     */
    @BindView(R.id.code_edit)
    EditText mPwdEdit;

    @BindView(R.id.tv_code_next)
    TextView mTvNext;
    @BindView(R.id.tv_verification_time)
    TextView mTime;

    private boolean isOk;
    /**
     * Static, so the phone from the latest event is shared by every instance of this fragment.
     */
    public static String phone;
    private boolean isVerification;
    private TimeCount timeCount;
    private boolean isFinish = true;
    private Map<String, String> mapcheck;
    private boolean isForgetPwd;
    private String pwd;
    private GOPGeetestHelper mGeetestHelper;


    /**
     * Sets isForgetPwd directly on the new instance. That flag chooses between reset and
     * registration in resetPwd, and between code types 4 and 2 when resending.
     */
    public static VerificationFragment newInstance(boolean isForgetPwd) {
        VerificationFragment fragment = new VerificationFragment();
        fragment.isForgetPwd = isForgetPwd;
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_verification;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_GEETEST")
    public void getGeetest(Geetest geetest) {
        phone = geetest.phone;
        pwd = geetest.pwd;
        mapcheck = geetest.mapcheck;
        // timeCount is created in initView, so this event must arrive after the view has been set
        // up.
        timeCount.start();
        mPwdEdit.setText("");
        LoggerManager.e("getGeetest", geetest.toString());
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The resend label starts with the same text that onFinish restores. It is clickable at
        // first because isFinish begins true.
        mTime.setText("重新验证");
        mTvNext.setOnClickListener(view -> {
            resetPwd();
        });
        mTime.setOnClickListener(view -> {
            if (isFinish) {
                timeCount.start();
                openOnePass(isForgetPwd);
            }
        });
        mPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six trimmed characters are required. 12345 and 1234567 both leave the
                // button gray, while 123456 enables it and closes the keyboard.
                if (mPwdEdit.getText().toString().trim().length() == 6) {
                    mTvNext.setBackgroundResource(R.drawable.selector_ok_btn);
                    FastUtil.closeKeybord(mPwdEdit, getActivity());
                    isOk = true;
                } else {
                    isOk = false;
                    mTvNext.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });
        timeCount = new TimeCount(60000, 1000);

        mGeetestHelper = GOPGeetestHelper.getInstance(getContext());
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled with the view, because every tick writes to mTime; a new view may resend.
        timeCount.cancel();
        // cancel does not call onFinish, so isFinish is reset here to keep resending available.
        isFinish = true;
    }

    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isFinish = true;
            mTime.setText("重新验证");
        }

        @Override
        public void onTick(long time) {
            // For example, 42,700 ms remaining shows 42 秒. The label itself is never disabled, so
            // only isFinish blocks resending.
            mTime.setText(time / 1000 + " 秒");
            isFinish = false;
        }
    }

    private void openOnePass(boolean isForgetPwd) {
        getUiDelegate().showWaitDialog();
        // The two branches differ only in the code type: 4 for a password reset, 2 for
        // registration. Success marks the code as requested and hides the wait dialog.
        if (isForgetPwd) {
            UserRepository.getInstance().smsCode(getContext(), phone, 4, new DataListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    isVerification = true;
                    getUiDelegate().hideWaitDialog();
                }

            });
        } else {
            UserRepository.getInstance().smsCode(getContext(), phone, 2, new DataListener<Object>() {
                @Override
                public void onSuccess(Object data) {
                    isVerification = true;
                    getUiDelegate().hideWaitDialog();
                }

            });
        }
    }

    private void onResetPwdMsg(boolean isForgetPwd) {
        mapcheck.put("message_number", mPwdEdit.getText().toString());
        UserRepository.getInstance().smsCode(getContext(), phone, 4, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                isVerification = true;
                Toast.makeText(getContext(), "短信发送成功", Toast.LENGTH_LONG).show();
            }

        });
    }

    private void resetPwd() {
        // Blocks submission until the code watcher has accepted exactly six characters.
        if (!isOk) {
            Toast.makeText(getContext(), "请输入正确的验证码", Toast.LENGTH_LONG).show();
            return;
        }
        if (isForgetPwd) {
            // Sends the trimmed code, the password from the previous page and the phone. Success
            // sets the login flag but stores no token.
            UserRepository.getInstance().resetPwd(getContext(), mPwdEdit.getText().toString().trim(), pwd, phone, new DataListener<String>() {
                @Override
                public void onSuccess(String data) {
                    UserInfo.setLogin(true);
                    FastUtil.startActivity(getActivity(), HomeActivity.class);
                }
            });
        } else {
            // The argument order matches RegisterActivity.register: phone, code, an empty
            // invitation field and the password. The returned token is stored before HomeActivity
            // opens.
            UserRepository.getInstance().register(getContext(), phone, mPwdEdit.getText().toString().trim(), "", pwd, new DataListener<Login>() {
                @Override
                public void onSuccess(Login login) {
                    UserInfo.setLogin(true);
                    UserInfo.setToken(login.token);
                    FastUtil.startActivity(getActivity(), HomeActivity.class);
                }
            });
        }
    }


}
