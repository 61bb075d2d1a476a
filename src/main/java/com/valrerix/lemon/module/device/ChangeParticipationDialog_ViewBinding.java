/*
 * Looks up three views of ChangeParticipationDialog in a root view supplied by the caller and
 * stores them in the dialog's fields, then nulls those fields on unbind. There is no constructor
 * taking the target alone, so the caller must always supply the root.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ChangeParticipationDialog_ViewBinding implements Unbinder {
  private ChangeParticipationDialog target;

  @UiThread
  public ChangeParticipationDialog_ViewBinding(ChangeParticipationDialog target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mTvChangeRateMerchant = Utils.findRequiredViewAsType(source, R.id.tv_change_rate_merchant, "field 'mTvChangeRateMerchant'", TextView.class);
    target.mTvTvChangeRateAgent = Utils.findRequiredViewAsType(source, R.id.tv_tv_change_rate_agent, "field 'mTvTvChangeRateAgent'", TextView.class);
    target.mEtChangeRate = Utils.findRequiredViewAsType(source, R.id.et_change_rate, "field 'mEtChangeRate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeParticipationDialog target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeRateMerchant = null;
    target.mTvTvChangeRateAgent = null;
    target.mEtChangeRate = null;
  }
}
