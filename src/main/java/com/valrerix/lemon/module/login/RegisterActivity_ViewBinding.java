/*
 * Connects RegisterActivity's six view fields to views found by id, and can disconnect them again.
 * The one-argument constructor searches the activity window's decor view. Each lookup throws an
 * exception that names the field if the id is missing or the view has the wrong type. unbind
 * releases the activity and nulls every field, and it may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates to the two-argument constructor, using the whole window content as the place to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEtRegisterUserPhone = Utils.findRequiredViewAsType(source, R.id.et_register_user_phone, "field 'mEtRegisterUserPhone'", EditText.class);
    target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", EditText.class);
    target.mTvRegisterCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_register_code_send, "field 'mTvRegisterCodeSend'", TextView.class);
    target.mEtRegisterInvitation = Utils.findRequiredViewAsType(source, R.id.et_register_invitation, "field 'mEtRegisterInvitation'", EditText.class);
    target.mTvRegisterOk = Utils.findRequiredViewAsType(source, R.id.tv_register_ok, "field 'mTvRegisterOk'", TextView.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mEtRegisterUserPhone = null;
    target.mEtRegisterCode = null;
    target.mTvRegisterCodeSend = null;
    target.mEtRegisterInvitation = null;
    target.mTvRegisterOk = null;
    target.et_register_password = null;
  }
}
