/*
 * Looks up eight views in ChangPhoneActivity's layout by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given. A
 * lookup throws, naming the field, if an id is missing or its view has another class, so the
 * layout and these fields must change together. unbind may run once, because the held target is
 * what marks the binding as live.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.valrerix.lemon.R;

public class ChangPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here means the bindings were already
   * released.
   */
  private ChangPhoneActivity target;

  @UiThread
  public ChangPhoneActivity_ViewBinding(ChangPhoneActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangPhoneActivity_ViewBinding(ChangPhoneActivity target, View source) {
    this.target = target;
    target.mIvChangeVerifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_change_verify_icon, "field 'mIvChangeVerifyIcon'", ImageView.class);
    target.mTvChangeVerifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_change_verify_msg, "field 'mTvChangeVerifyMsg'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.et_change_phone_new, "field 'mPhoneEdit'", EditText.class);
    target.mTvChangePhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_tip, "field 'mTvChangePhoneTip'", TextView.class);
    target.mTvChangePhoneOk = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_ok, "field 'mTvChangePhoneOk'", TextView.class);
    target.mTvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'mTvChangePhone'", TextView.class);
    target.mExpansionLayoutChangeMsg = Utils.findRequiredViewAsType(source, R.id.expansionLayout_change_msg, "field 'mExpansionLayoutChangeMsg'", ExpansionLayout.class);
    target.mExpansionLayoutChangePhone = Utils.findRequiredViewAsType(source, R.id.expansionLayout_change_phone, "field 'mExpansionLayoutChangePhone'", ExpansionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangPhoneActivity target = this.target;
    // A second unbind throws, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChangeVerifyIcon = null;
    target.mTvChangeVerifyMsg = null;
    target.mPhoneEdit = null;
    target.mTvChangePhoneTip = null;
    target.mTvChangePhoneOk = null;
    target.mTvChangePhone = null;
    target.mExpansionLayoutChangeMsg = null;
    target.mExpansionLayoutChangePhone = null;
  }
}
