/*
 * Password login for a phone number that is already registered, shown as the first page after
 * PhoneFragment in that branch. The number arrives through EVENT_KEY_PHONE. Once the password has
 * six or more characters, the button calls loginPwd. A non-null result stores the login state and
 * token, opens HomeActivity and finishes the host activity. The forgot-password link only moves
 * the pager one page forward.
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
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.repository.UserRepository;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * <pre>
 *     desc  : 密码框
 * </pre>
 */
public class PasswordFragment extends BaseLoginFragment {

    @BindView(R.id.tv_pwd_next)
    TextView mTv;
    @BindView(R.id.pwd_edit)
    EditText mPwdEdit;
    @BindView(R.id.tv_pwd_forget)
    TextView mTvForget;
    private boolean isOk;
    private String phone;

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_KEY_PHONE")
    public void getPhone(String phone) {
        // Each new number clears the old password field.
        this.phone = phone;
        mPwdEdit.setText("");
        LoggerManager.e("getPhone",phone);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void initView(Bundle bundle) {
        mTv.setOnClickListener(v -> {
            if (isOk) login();
        });
        // nextPage from here lands on SetPwdFragment, the page after this one in
        // LoginActivity.onRegister.
        mTvForget.setOnClickListener(v -> {
            ((LoginActivity)getActivity()).nextPage();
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
                // Uses the same six-character threshold as FirstPasswordFragment, but the enabled
                // button uses selector_ok_btn.
                if (mPwdEdit.getText().toString().length() >= 6) {
                    mTv.setBackgroundResource(R.drawable.selector_ok_btn);
                    isOk = true;
                } else {
                    isOk = false;
                    mTv.setBackgroundResource(R.drawable.bg_login_button_gray);
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // phone holds whatever the last EVENT_KEY_PHONE event delivered, and stays null if none
        // has arrived.
        UserRepository.getInstance().loginPwd(getContext(), phone, mPwdEdit.getText().toString(), new DataListener<Login>() {

            @Override
            public void onSuccess(Login object) {
                // A null result means failure: only a toast appears and the user stays on this
                // page.
                if (object != null) {
                    UserInfo.setLogin(true);
                    UserInfo.setToken(object.token);
                    getUiDelegate().startActivity(HomeActivity.class);
                    getActivity().finish();
                } else {
                    getUiDelegate().toast("登录失败");
                }
            }
        });

    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }
}
