/*
 * The first page of LoginActivity: takes a phone number, asks the server whether it is registered,
 * and picks the pager branch that follows. After switching branches and moving forward, it posts
 * the number under EVENT_KEY_PHONE for the password pages. A link on this page opens the SMS-code
 * login screen instead.
 */
package com.valrerix.lemon.module.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.Register;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import org.simple.eventbus.EventBus;

public class PhoneFragment extends BaseLoginFragment {

    @BindView(R.id.tv_phone_next)
    TextView mTv;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.tv_login_sms)
    TextView tv_login_sms;

    private PhoneNumberWatcher mPhoneNumberWatcher;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_login_phone;
    }

    @Override
    public void initView(Bundle bundle) {
        mTv.setOnClickListener(v -> {
            // Taps are ignored until PhoneNumberWatcher accepts the number.
            if (mPhoneNumberWatcher.isOk()) isRegister(mPhoneNumberWatcher.getPhone());
        });

        tv_login_sms.setOnClickListener(v -> {
            FastUtil.startActivity(getContext(), LoginNewActivity.class);
        });

        // The watcher is also given the next button. The field is kept so the click handler can
        // read isOk and getPhone.
        mPhoneEdit.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(getContext(), mPhoneEdit, mTv));
    }


    /**
     * 是否注册
     *
     * @param phone
     */

    private void isRegister(String phone) {
        UserRepository.getInstance().isRegisters(getContext(), phone, new DataListener<Register>() {
                    @Override
                    public void onSuccess(Register register) {
                        // An is_register of 1 picks the four-page registered branch, and any other
                        // value picks the three-page one. In both cases the branch is rebuilt
                        // before nextPage, so page 1 is the new branch's first page.
                        if (register.is_register == 1) {
                            ((LoginActivity) getActivity()).onRegister();
                            ((LoginActivity) getActivity()).nextPage();
                        } else {
                            ((LoginActivity) getActivity()).onNoRegister();
                            ((LoginActivity) getActivity()).nextPage();
                        }
                        // Posted after the branch change; the subscribers in FirstPasswordFragment
                        // and PasswordFragment store the number and clear their password fields.
                        EventBus.getDefault().post(phone, "EVENT_KEY_PHONE");
                    }
                }
        );

    }

    /**
     * 不处理返回事件
     *
     * @return
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
