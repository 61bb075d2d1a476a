/*
 * Butter Knife view binding for LoginActivity. It binds the cv_login pager into mCvLogin on
 * construction and clears it in unbind().
 */
package com.valrerix.lemon.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;
import com.valrerix.lemon.widget.CanotSlidingViewpager;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Views are searched from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;
    // The view must be a CanotSlidingViewpager or a subclass, or this throws
    // IllegalStateException.
    target.mCvLogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'mCvLogin'", CanotSlidingViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvLogin = null;
  }
}
