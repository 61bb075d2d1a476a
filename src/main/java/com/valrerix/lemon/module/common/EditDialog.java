/*
 * newInstance stores the hint in the arguments; initView then finds the field and loadData applies
 * the hint from those arguments, after which callers read the typed text through getNameEdit.
 */
package com.valrerix.lemon.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aries.library.fast.dialog.BaseFragmentDialog;
import com.valrerix.lemon.R;

/**
 * One text field with the hint given; the caller reads it in its listener's onPositive.
 */
public class EditDialog extends BaseFragmentDialog {

    private EditText mNameEdit;

    public static EditDialog newInstance(String hint) {
        Bundle args = new Bundle();
        // Kept in arguments, not a field, so the hint is still there when the fragment is
        // recreated.
        args.putString("hint", hint);
        EditDialog fragment = new EditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void initView(View view) {
        mNameEdit = view.findViewById(R.id.et_dialog_edit);
    }

    @Override
    protected void loadData(Bundle bundle) {
        // mNameEdit is assigned in initView, so this needs initView to have run first.
        mNameEdit.setHint(bundle.getString("hint"));
    }

    /**
     * Returns null until initView has found the field.
     */
    public EditText getNameEdit() {
        return mNameEdit;
    }
}
