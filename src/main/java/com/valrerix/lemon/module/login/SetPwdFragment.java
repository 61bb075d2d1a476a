/*
 * Collects a password of at least six characters for a phone number received over the event bus,
 * then moves the login flow on. getPhone runs on the main thread for EVENT_KEY_PHONE; it stores
 * the phone and clears earlier input. While isVerification is false, the next button calls
 * openOnePass. That method requests an SMS code, advances LoginActivity and posts a Geetest under
 * EVENT_KEY_GEETEST. When isVerification is true, the button calls resetPwd instead.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.util.FastUtil;
import com.geetest.onepassv2.OnePassHelper;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.Geetest;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 请输入密码
 */
public class SetPwdFragment extends BaseLoginFragment {

    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;

    @BindView(R.id.tv_pwd_next)
    TextView mTvNext;


    /**
     * Set by the password watcher. The next button does nothing while it is false.
     */
    private boolean isOk;
    private String phone;
    private boolean isVerification;
    private GOPGeetestHelper mGeetestHelper;


    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone) {
        this.phone = phone;
        // A new phone clears the old password and resets isVerification, so the next tap requests
        // a code again.
        mPwdEdit.setText("");
        isVerification = false;
        LoggerManager.e("getPhone", phone);

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_set_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvNext.setOnClickListener(view -> {
            if (isOk) {

                if (!isVerification) {
                    openOnePass();
                } else {
                    resetPwd();
                }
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
                // Length is counted without trimming, so six spaces also enable the button.
                if (mPwdEdit.getText().toString().length() >= 6) {
                    mTvNext.setBackgroundResource(R.drawable.selector_ok_btn);
                    isOk = true;
                } else {
                    isOk = false;
                    mTvNext.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });

        mGeetestHelper = GOPGeetestHelper.getInstance(getContext());
    }

    @Override
    public boolean isEventBusEnable() {
        // Returns true. getPhone depends on event bus delivery to receive the phone number.
        return true;
    }

    private void openOnePass() {
        getUiDelegate().showWaitDialog();
        // Type 4 SMS request. The wait dialog is hidden in this success callback.
        UserRepository.getInstance().smsCode(getContext(), phone, 4, new DataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                getUiDelegate().hideWaitDialog();
                ((LoginActivity) getActivity()).nextPage();
                // The page changes before the event is posted. The Geetest carries the typed
                // password and a map holding only the phone to VerificationFragment.getGeetest.
                Geetest geetest = new Geetest();
                geetest.pwd = mPwdEdit.getText().toString();
                geetest.phone = phone;
                geetest.mapcheck = map;
                EventBus.getDefault().post(geetest, "EVENT_KEY_GEETEST");
            }

        });
    }

    private void resetPwd() {
        // Passes an empty first argument, the typed password and the stored phone. Success opens
        // HomeActivity.
        UserRepository.getInstance().resetPwd(getContext(), "", mPwdEdit.getText().toString(), phone, new DataListener<String>() {
            @Override
            public void onSuccess(String data) {
                FastUtil.startActivity(getActivity(), HomeActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending OnePassHelper work when the fragment is destroyed.
        OnePassHelper.with().cancel();
    }
}
