/*
 * Collects a password of six or more characters for a phone number that is not registered, then
 * requests an SMS code and moves the host LoginActivity pager forward. The phone number comes from
 * PhoneFragment under EVENT_KEY_PHONE, and each new number clears the field. Once the SMS request
 * succeeds, the password and phone are posted under EVENT_KEY_GEETEST for later pages.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <pre>
 *     desc  : 登录第一步
 * </pre>
 */
public class FirstPasswordFragment extends BaseLoginFragment {

    @BindView(R.id.tv_pwd_next)
    TextView mTv;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;

    /**
     * Set by the text watcher; while it is false the next button ignores taps.
     */
    private boolean isOk;
    private String phone;
    /**
     * Chooses what a tap does: false sends an SMS code, true calls resetPwd with the stored token.
     * It is reset to false each time a new phone number arrives.
     */
    private boolean isVerification;
    private GOPGeetestHelper mGeetestHelper;

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone) {
        // A new number clears any password typed for an earlier one, for example after the user
        // goes back to the phone page and enters another number.
        this.phone = phone;
        mPwdEdit.setText("");
        isVerification = false;
        LoggerManager.e("getPhone",phone);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_pwd_first;
    }

    @Override
    public void initView(Bundle bundle) {
        mTv.setOnClickListener(v -> {
            if (isOk) {
                if (!isVerification)
                    openOnePass();
                else
                    resetPwd(UserInfo.getToken());
            }
        });
        mPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters turns the button orange and enables it, while fewer turns
                // it gray and disables it. For example, '12345' is gray and '123456' is orange,
                // and deleting back to five locks the button again.
                if (mPwdEdit.getText().toString().length() >= 6) {
                    mTv.setBackgroundResource(R.drawable.bg_login_button_orange_2);
                    isOk = true;
                } else {
                    isOk = false;
                    mTv.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });
        mGeetestHelper = GOPGeetestHelper.getInstance(getContext());
    }

    /**
     * 发送短信验证码并进入下一页
     */
    private void openOnePass() {

        getUiDelegate().showWaitDialog();
        // The wait dialog is hidden and the page advances only in onSuccess, so the user stays on
        // this page until the code request succeeds.
        UserRepository.getInstance().smsCode(getContext(), phone, 2, new DataListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                HashMap<String,String> map = new HashMap<>();
                getUiDelegate().hideWaitDialog();
                ((LoginActivity) getActivity()).nextPage();
                Geetest geetest = new Geetest();
                geetest.pwd = mPwdEdit.getText().toString();
                geetest.phone = phone;
                geetest.mapcheck = map;
                // Carries the typed password, the phone and an empty map to subscribers of
                // EVENT_KEY_GEETEST, after the pager has already moved.
                EventBus.getDefault().post(geetest, "EVENT_KEY_GEETEST");
            }
        });

    }

    private void resetPwd(final String token) {
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

}
