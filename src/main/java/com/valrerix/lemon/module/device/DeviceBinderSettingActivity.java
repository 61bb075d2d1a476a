/*
 * Screen for replacing or removing the merchant bound to a device. The current tel and name come
 * from the intent and show as "tel/name", with "无" for missing values. Typing 11 characters looks
 * up a merchant by phone; a successful lookup fills the field and arms the isOk flag that confirm
 * requires. Confirm binds the looked-up merchant, and delete unbinds the current tel and hides
 * itself.
 */
package com.valrerix.lemon.module.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.merchant.MiniMerchant;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

public class DeviceBinderSettingActivity extends FastTitleActivity {

    public static final String MERCHANT_TEL = "MERCHANT_TEL";
    public static final String MERCHANT_NAME = "MERCHANT_NAME";
    public static final String DEVICE_ID = "DEVICE_ID";

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.tv_device_binder_delete)
    TextView mTvDeviceBinderDelete;

    @BindView(R.id.tv_device_binder_phone_name)
    TextView mTvDeviceBinderPhoneName;

    @BindView(R.id.tv_device_binder_ok)
    TextView mTvDeviceBinderOk;

    private String tel;
    private String name;
    /**
     * Hold the last lookup result; they become tel and name only after a successful replace.
     */
    private String tel_new;
    private String name_new;
    private String device_id;

    /**
     * True only between a successful lookup and the next edit of the field; confirm does nothing
     * while it is false.
     */
    private boolean isOk;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_device_binder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tel = getIntent().getStringExtra(MERCHANT_TEL);
        name = getIntent().getStringExtra(MERCHANT_NAME);
        device_id = getIntent().getStringExtra(DEVICE_ID);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit disarms confirm until the next successful lookup.
                isOk = false;
                // Only exactly 11 characters triggers a lookup; the filled "phone/name" text is
                // longer, so the lookup's own setText does not start another.
                if (mEtName.getText().toString().length() == 11) {
                    getNameByPhone(mEtName.getText().toString());
                }
            }
        });

        // Missing values become "无" here, before the delete button's visibility is decided below.
        if (StringUtils.isEmpty(tel)) {
            tel = "无";
        }
        if (StringUtils.isEmpty(name)) {
            name = "无";
        }
        mTvDeviceBinderPhoneName.setText(tel + "/" + name);
        mTvDeviceBinderOk.setOnClickListener(view -> {
            // Sends tel_new from the lookup rather than the field text; any edit after the lookup
            // clears isOk, so edited text is never sent.
            if (isOk)
                replaceDeviceBinder(tel_new);

        });
        // Uses the current tel, which a successful replace updates, so deleting after a replace
        // unbinds the new merchant.
        mTvDeviceBinderDelete.setOnClickListener(view -> delDeviceBinder(tel));

        // Because tel was already replaced with "无" when missing, that comparison decides; delete
        // shows only when a real tel exists.
        if (StringUtils.isEmpty(tel) || "无".equals(tel))
            mTvDeviceBinderDelete.setVisibility(View.GONE);
        else
            mTvDeviceBinderDelete.setVisibility(View.VISIBLE);


    }

    /**
     * 根据电话号码获取姓名
     */
    private void getNameByPhone(String phone) {
        // Only success is handled; a failed lookup leaves isOk false and the default onError
        // toasts the message.
        UserRepository.getInstance().getNameByPhone(this, phone, new DataListener<MiniMerchant>() {
            @Override
            public void onSuccess(MiniMerchant result) {
                mEtName.setText(phone + "/" + result.name);
                tel_new = result.tel;
                name_new = result.name;
                // Set after setText above, whose own edit disarms confirm.
                isOk = true;
            }
        });
    }

    /**
     * 替换绑定bind
     */
    private void replaceDeviceBinder(String phone) {
        UserRepository.getInstance().replaceDeviceBinder(this, phone, device_id, new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                getUiDelegate().toast("设置成功");
                mTvDeviceBinderPhoneName.setText(tel_new + "/" + name_new);
                // Promoting the looked-up values makes the delete button target this merchant from
                // now on.
                tel = tel_new;
                name = name_new;
                mTvDeviceBinderDelete.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 删除绑定bind
     */
    private void delDeviceBinder(String phone) {
        UserRepository.getInstance().delDeviceBinder(this, phone, device_id, new DataListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Resetting to "无" matches the display rule in initView, which hides delete for
                // this value.
                tel = "无";
                name = "无";
                mTvDeviceBinderPhoneName.setText(tel + "/" + name);
                mTvDeviceBinderDelete.setVisibility(View.GONE);
                getUiDelegate().toast("删除成功");
            }
        });
    }
}
