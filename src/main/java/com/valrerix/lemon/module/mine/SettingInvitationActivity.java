/*
 * Sends the code typed in the input to UserRepository.setCode when the confirm view is tapped,
 * then toasts the server's reply and closes the screen on success.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.widget.EditText;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

/**
 * Binds an invitation code; MineActivity reloads the user info on return.
 */
public class SettingInvitationActivity extends FastTitleActivity {

    private EditText mEtCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_invitation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtCode = findViewById(R.id.et_setting_invitation_code);
        // The field is kept in mEtCode because setCode reads its text at tap time, not here.
        findViewById(R.id.tv_setting_invitation_ok).setOnClickListener(v -> setCode());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("设置邀请码");
    }

    private void setCode() {
        // Leading and trailing spaces are trimmed before sending, so " AB12 " is sent as "AB12".
        UserRepository.getInstance().setCode(this, mEtCode.getText().toString().trim(), new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                getUiDelegate().toast(result);
                // The screen closes only from onSuccess, so without a success it stays open with
                // the code still typed.
                finish();
            }
        });
    }
}
