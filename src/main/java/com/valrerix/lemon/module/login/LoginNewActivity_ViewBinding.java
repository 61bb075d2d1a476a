/*
 * Binds the seven views that LoginNewActivity uses, finding each one by id, and releases them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any view it is given. unbind clears the same fields and may run only
 * once.
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // All of an activity's views sit under its window's decor view, so that view is the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and it
    // names the field in the error message.
    target.mEtLoginUserPhone = Utils.findRequiredViewAsType(source, R.id.et_login_user_phone, "field 'mEtLoginUserPhone'", EditText.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    target.mTvLoginCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_login_code_send, "field 'mTvLoginCodeSend'", TextView.class);
    target.mTvLoginOk = Utils.findRequiredViewAsType(source, R.id.tv_login_ok, "field 'mTvLoginOk'", TextView.class);
    target.mTvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    target.mIvApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.iv_apply_agent_personal, "field 'mIvApplyAgentPersonal'", ImageView.class);
    target.mRlApplyAgentPersonal = Utils.findRequiredViewAsType(source, R.id.rl_apply_agent_personal, "field 'mRlApplyAgentPersonal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    // Drops the activity's references to its views, one field for each view bound above.
    target.mEtLoginUserPhone = null;
    target.mEtLoginCode = null;
    target.mTvLoginCodeSend = null;
    target.mTvLoginOk = null;
    target.mTvLoginRegister = null;
    target.mIvApplyAgentPersonal = null;
    target.mRlApplyAgentPersonal = null;
  }
}
