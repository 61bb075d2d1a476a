/*
 * Formats a phone EditText as 3-4-4 with spaces while the user types, and tracks whether it holds
 * 11 digits. onTextChanged inserts or removes a separator at lengths 4 and 9. afterTextChanged
 * strips the spaces, swaps the button background, hides the keyboard at 11 digits and stores the
 * number. isOk reports the result and shows an error toast when the number is not ready. Any extra
 * flag passed to the constructor makes every input count as valid.
 */
package com.valrerix.lemon.helper;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.R;

public class PhoneNumberWatcher implements TextWatcher {

    private Context mContext;
    private EditText mPhoneEdit;
    private TextView mOkTextView;
    private String phone;
    private boolean isOk;
    private boolean passCheck;

    /**
     * Only the number of varargs matters: even a single false enables passCheck.
     */
    public PhoneNumberWatcher(Context context, EditText editText, TextView textView, boolean... pass) {
        this.mContext = context;
        this.mPhoneEdit = editText;
        this.mOkTextView = textView;
        if (pass != null && pass.length > 0) {
            this.passCheck = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String contents = charSequence.toString();
        int length = contents.length();
        // 按 3-4-4 的格式插入或删除空格
        if (length == 4) {
            if (contents.substring(3).equals(" ")) {
                contents = contents.substring(0, 3);
                // setText fires this watcher again, but the new length, 3 or 5, matches neither
                // branch, so it goes no deeper.
                mPhoneEdit.setText(contents);
                mPhoneEdit.setSelection(contents.length());
            } else {
                contents = contents.substring(0, 3) + " " + contents.substring(3);
                mPhoneEdit.setText(contents);
                mPhoneEdit.setSelection(contents.length());
            }
        } else if (length == 9) {
            if (contents.substring(8).equals(" ")) {
                contents = contents.substring(0, 8);
                mPhoneEdit.setText(contents);
                mPhoneEdit.setSelection(contents.length());
            } else {
                contents = contents.substring(0, 8) + " " + contents.substring(8);
                mPhoneEdit.setText(contents);
                mPhoneEdit.setSelection(contents.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field with its spaces removed, so "138 1234 5678" counts as 11 digits.
        String contents = mPhoneEdit.getText().toString().replace(" ", "");
        int length = contents.length();
        if (length == 11) {
            if (mOkTextView != null) {
                mOkTextView.setBackgroundResource(R.drawable.selector_ok_btn);
            }
            FastUtil.closeKeybord(mPhoneEdit, mContext);
            phone = contents;
            // phone keeps the last 11-digit value; it is not cleared when the field later gets
            // shorter.
            isOk = true;
        } else {
            isOk = false;
            if (mOkTextView != null) {
                mOkTextView.setBackgroundResource(R.drawable.bg_login_button_gray);
            }
        }
        // With passCheck, any content, even an empty field, is accepted and stored as phone.
        if (passCheck) {
            phone = contents;
            isOk = true;
        }
    }

    public boolean isOk() {
        // Only a false result shows the toast; a missing string resource is caught and logged.
        if (!isOk) {
            try {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_phone_err), Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return isOk;
    }

    public String getPhone() {
        return phone;
    }
}
