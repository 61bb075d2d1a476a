/*
 * Binds PhoneFragment's next button, phone field and SMS-login link from the given view by id, and
 * clears them again on unbind.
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

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  @UiThread
  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;
    // Each lookup fails at once if the layout lacks the id or the view has the wrong type.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_next, "field 'mTv'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.tv_login_sms = Utils.findRequiredViewAsType(source, R.id.tv_login_sms, "field 'tv_login_sms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mTv = null;
    target.mPhoneEdit = null;
    target.tv_login_sms = null;
  }
}
