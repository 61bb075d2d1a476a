/*
 * Edits a shipping address held in one AddressList object. initView takes the object from the
 * intent extra or creates a fresh one, and fills the six inputs from it when one is given. On
 * confirm, setAddress copies the trimmed inputs back into that same object and sends it through
 * UserRepository.setAddress. On success it toasts the reply, sets AddressActivity.needRefresh so
 * the list screen reloads, and finishes. The title depends on whether the object's id is above
 * zero.
 */
package com.valrerix.lemon.module.shop;

import android.os.Bundle;
import android.widget.EditText;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.user.AddressList;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.repository.UserRepository;

/**
 * Adds a shipping address, or edits the one handed in under TAG_EDIT_ADDRESS.
 */
public class AddAddressActivity extends FastTitleActivity {

    /**
     * Shared by initView, setTitleBar and setAddress. Its id is never changed here, so an edited
     * address is sent back with its original id.
     */
    private AddressList address;
    private EditText mEtConsignee;
    private EditText mEtPhone;
    private EditText mEtProvince;
    private EditText mEtCity;
    private EditText mEtArea;
    private EditText mEtAddress;

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtConsignee = findViewById(R.id.et_add_address_consignee);
        mEtPhone = findViewById(R.id.et_add_address_phone);
        mEtProvince = findViewById(R.id.et_add_address_province);
        mEtCity = findViewById(R.id.et_add_address_city);
        mEtArea = findViewById(R.id.et_add_address_area);
        mEtAddress = findViewById(R.id.et_add_address_address);
        address = (AddressList) getIntent().getSerializableExtra("TAG_EDIT_ADDRESS");
        if (address == null) {
            address = new AddressList();
        } else {
            mEtConsignee.setText(address.consignee);
            mEtPhone.setText(address.tel);
            mEtProvince.setText(address.province);
            mEtCity.setText(address.city);
            mEtArea.setText(address.area);
            mEtAddress.setText(address.address);
        }
        findViewById(R.id.tv_add_address_ok).setOnClickListener(v -> setAddress());
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // An id above zero counts as an existing address, so a fresh AddressList with id 0 or
        // below gets the add title.
        titleBar.setTitleMainText(address.id > 0 ? "编辑地址" : "新增地址");
    }

    private void setAddress() {
        address.consignee = mEtConsignee.getText().toString().trim();
        address.tel = mEtPhone.getText().toString().trim();
        address.province = mEtProvince.getText().toString().trim();
        address.city = mEtCity.getText().toString().trim();
        address.area = mEtArea.getText().toString().trim();
        address.address = mEtAddress.getText().toString().trim();
        UserRepository.getInstance().setAddress(this, address, new DataListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                // result + "" turns a null reply into the text "null" rather than throwing.
                getUiDelegate().toast(result + "");
                AddressActivity.needRefresh = true;
                finish();
            }
        });
    }
}
