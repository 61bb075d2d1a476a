/*
 * Butter Knife view binding for PasswordFragment. It binds tv_pwd_next, pwd_edit and tv_pwd_forget
 * from the fragment's root view and nulls all three in unbind().
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  @UiThread
  public PasswordFragment_ViewBinding(PasswordFragment target, View source) {
    this.target = target;
    // tv_pwd_next and pwd_edit carry the same ids and types as in FirstPasswordFragment's binding.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_pwd_next, "field 'mTv'", TextView.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_pwd_forget, "field 'mTvForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second unbind() throws.
    this.target = null;

    target.mTv = null;
    target.mPwdEdit = null;
    target.mTvForget = null;
  }
}
