/*
 * Lets a logged-in user replace their phone number in two stages: first prove they own the current
 * number, then submit a new one. The confirm button drives both stages. While isVerify is false, a
 * tap starts the one-pass check through GOPGeetestHelper; if that check succeeds, its code is
 * stored, and if it falls back, an SMS code dialog is shown and checked through onMsg, which also
 * stores a code. Once isVerify is true, the same button sends the new number, the old number and
 * the stored code to UserRepository.resetPhone, then opens VerifyPhoneOKActivity and closes.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Phone;
import com.valrerix.lemon.helper.GOPGeetestHelper;
import com.valrerix.lemon.helper.PhoneNumberWatcher;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

public class ChangPhoneActivity extends FastTitleActivity {


    @BindView(R.id.iv_change_verify_icon)
    ImageView mIvChangeVerifyIcon;
    @BindView(R.id.tv_change_verify_msg)
    TextView mTvChangeVerifyMsg;
    @BindView(R.id.et_change_phone_new)
    EditText mPhoneEdit;
    @BindView(R.id.tv_change_phone_tip)
    TextView mTvChangePhoneTip;
    @BindView(R.id.tv_change_phone_ok)
    TextView mTvChangePhoneOk;
    @BindView(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @BindView(R.id.expansionLayout_change_msg)
    ExpansionLayout mExpansionLayoutChangeMsg;
    @BindView(R.id.expansionLayout_change_phone)
    ExpansionLayout mExpansionLayoutChangePhone;

    /**
     * Watches the new-number field and is handed the confirm button; the click handler asks it
     * whether the typed number is acceptable (isOk) and reads the number from it (getPhone).
     */
    private PhoneNumberWatcher mPhoneNumberWatcher;
    private GOPGeetestHelper mGeetestHelper; //验证码helper
    /**
     * Set true by either verification path; it decides whether the confirm button verifies or
     * submits.
     */
    private boolean isVerify;   //是否已经通过了二次验证
    /**
     * Token from whichever verification succeeded, passed to resetPhone; it stays null until one
     * of the success callbacks sets it.
     */
    private String code;

    @Override
    public int getContentLayout() {
        return R.layout.activity_chang_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvChangePhone.setText("当前登录手机号码：" + UserInfo.getPhone());
        // An unverified user is always sent to verification, whatever is typed; after
        // verification, a tap with a number the watcher rejects does nothing.
        mTvChangePhoneOk.setOnClickListener(view -> {
            if (isVerify) {
                if (mPhoneNumberWatcher.isOk()) {
                    resetPhone();
                }
            } else {
                openOnePass();
            }
        });
        mPhoneEdit.addTextChangedListener(mPhoneNumberWatcher = new PhoneNumberWatcher(this, mPhoneEdit, mTvChangePhoneOk));
        mGeetestHelper = GOPGeetestHelper.getInstance(this);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    private void openOnePass() {
        // The wait dialog is hidden in each of the three result callbacks, so it closes on every
        // outcome the helper reports.
        getUiDelegate().showWaitDialog();
        mGeetestHelper.openOnePassV2(UserInfo.getPhone(), true, new GOPGeetestHelper.OnGOPListener() {
            @Override
            public void onSuccess(String code) {
                getUiDelegate().hideWaitDialog();
                ChangPhoneActivity.this.code = code;
                onVerifyGWSucceed();
            }

            @Override
            public void onSendMsg(String content) {
                // Fallback path: the content is kept as process_id in a new map, and
                // showVerifyDialog later adds message_number to the same map before onMsg sends
                // it.
                getUiDelegate().hideWaitDialog();
                Map<String, String> map = new HashMap<>();
                map.put("process_id", content);
                onVerifyGWFailureToMsg(map);
            }

            @Override
            public void onError(String error) {
                getUiDelegate().hideWaitDialog();
                getUiDelegate().toast(error);
            }

            @Override
            public String getUrl() {
                return "https://admin.vendor-site.example/api/verify/telGw";
            }
        });
    }

    /**
     * Expects the map to already hold process_id; it is reused, not copied, for every attempt made
     * in this dialog.
     */
    private void showVerifyDialog(final Map<String, String> mapcheck) {
        final VerifyMsgDialog verifyMsgDialog = VerifyMsgDialog.newInstance("");
        verifyMsgDialog.setListener(new BaseFragmentDialog.OnDialogClickListener() {
            @Override
            public void onPositive() {
                // A code that is empty or not exactly 6 characters is ignored and the dialog stays
                // open; for example "12345" does nothing, while "123456" is sent.
                if (StringUtils.isEmpty(verifyMsgDialog.getCode()) || verifyMsgDialog.getCode().length() != 6) {
                    return;
                }
                // Putting the code again on a retry overwrites the previous message_number and
                // keeps process_id.
                mapcheck.put("message_number", verifyMsgDialog.getCode());
                onMsg(mapcheck, verifyMsgDialog);
                KeyboardUtils.hideSoftInput(ChangPhoneActivity.this);
            }
        });
        verifyMsgDialog.show(this, "verifyMsgDialog");
    }

    private void onMsg(Map<String, String> map, final BaseFragmentDialog dialog) {
        getUiDelegate().showWaitDialog();
        mGeetestHelper.onMsg(map, true, new GOPGeetestHelper.OnGOPMsgListener() {
            @Override
            public void onSuccess(String code) {
                getUiDelegate().hideWaitDialog();
                // The dialog is dismissed only on success; on error it stays open so the user can
                // type the code again.
                dialog.dismiss();
                getUiDelegate().toast("短信验证成功");
                ChangPhoneActivity.this.code = code;
                onVerifyMsgSucceed();
            }

            @Override
            public void onError(String error) {
                getUiDelegate().hideWaitDialog();
                getUiDelegate().toast(error);
            }

            @Override
            public String getUrl() {
                return "https://admin.vendor-site.example/api/verify/msgGw";
            }
        });
    }

    private void resetPhone() {
        // Only success is handled here; if the request fails, the screen stays as it is and
        // isVerify and code are kept.
        UserRepository.getInstance().resetPhone(this, mPhoneNumberWatcher.getPhone(), UserInfo.getPhone(), code, new DataListener<Phone>() {
            @Override
            public void onSuccess(Phone data) {
                Bundle bundle = new Bundle();
                // The next screen gets the number returned by the server under the key PHONE, not
                // the text typed by the user.
                bundle.putString("PHONE", data.phone);
                FastUtil.startActivity(ChangPhoneActivity.this, VerifyPhoneOKActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * 二次验证成功
     */
    private void onVerifyGWSucceed() {
        // Also expands the message panel, since on this path onVerifyGWFailureToMsg has not opened
        // it.
        isVerify = true;
        mExpansionLayoutChangeMsg.expand(true);
        mExpansionLayoutChangePhone.expand(true);
        mTvChangeVerifyMsg.setText("验证通过！请进行下一步操作！");
        mTvChangePhoneTip.setVisibility(View.GONE);
        mIvChangeVerifyIcon.setImageResource(R.drawable.icon_success_green);
        mTvChangePhoneOk.setText("下一步");
        mTvChangePhoneOk.setBackgroundResource(R.drawable.bg_login_button_gray);
    }

    /**
     * 二次验证失败,转为短信验证
     */
    private void onVerifyGWFailureToMsg(final Map<String, String> map) {
        // Keeps isVerify false so the button goes on triggering verification until the SMS check
        // succeeds.
        isVerify = false;
        mExpansionLayoutChangeMsg.expand(true);
        mTvChangeVerifyMsg.setText("验证失败！请进行短信验证");
        mIvChangeVerifyIcon.setImageResource(R.drawable.icon_failed_green);
        showVerifyDialog(map);
    }

    /**
     * 短信验证成功
     */
    private void onVerifyMsgSucceed() {
        // The message panel was already expanded by onVerifyGWFailureToMsg, so only the phone
        // panel is opened here.
        isVerify = true;
        mExpansionLayoutChangePhone.expand(true);
        mTvChangeVerifyMsg.setText("验证通过！请进行下一步操作！");
        mIvChangeVerifyIcon.setImageResource(R.drawable.icon_success_green);
        mTvChangePhoneTip.setVisibility(View.GONE);
        mTvChangePhoneOk.setText("下一步");
        mTvChangePhoneOk.setBackgroundResource(R.drawable.bg_login_button_gray);
    }

}
