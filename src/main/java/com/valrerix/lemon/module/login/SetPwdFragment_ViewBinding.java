/*
 * Butter Knife view binding for SetPwdFragment. It binds the password field and the next button
 * from the fragment's root view and nulls them in unbind().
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

public class SetPwdFragment_ViewBinding implements Unbinder {
  private SetPwdFragment target;

  /**
   * Called with the fragment's inflated root; a missing or mistyped view throws
   * IllegalStateException.
   */
  @UiThread
  public SetPwdFragment_ViewBinding(SetPwdFragment target, View source) {
    this.target = target;
    // Reuses the pwd_edit and tv_pwd_next ids that the other password bindings require.
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'mPwdEdit'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_pwd_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEdit = null;
    target.mTvNext = null;
  }
}
