/*
 * Butter Knife view binding for VerificationFragment. It binds the code input, the next button and
 * the timer text from the fragment's root view, and nulls all three in unbind().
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

public class VerificationFragment_ViewBinding implements Unbinder {
  private VerificationFragment target;

  @UiThread
  public VerificationFragment_ViewBinding(VerificationFragment target, View source) {
    this.target = target;
    // The code_edit view is stored in the field named mPwdEdit and must be an EditText.
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mPwdEdit'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_code_next, "field 'mTvNext'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind() throws before touching any field.
    this.target = null;

    target.mPwdEdit = null;
    target.mTvNext = null;
    target.mTime = null;
  }
}
