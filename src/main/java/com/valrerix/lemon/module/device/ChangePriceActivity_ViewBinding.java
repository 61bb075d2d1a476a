/*
 * Stores three views of ChangePriceActivity into its fields, either from the window's decor view
 * or from a given root, and nulls them again on unbind.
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

public class ChangePriceActivity_ViewBinding implements Unbinder {
  private ChangePriceActivity target;

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view is not of the requested type, naming the
    // field.
    target.mTvChangePrice = Utils.findRequiredViewAsType(source, R.id.tv_change_price_price, "field 'mTvChangePrice'", TextView.class);
    target.mEtChangePriceMoney = Utils.findRequiredViewAsType(source, R.id.et_change_price_money, "field 'mEtChangePriceMoney'", EditText.class);
    target.mTvChangePriceOk = Utils.findRequiredViewAsType(source, R.id.tv_change_price_ok, "field 'mTvChangePriceOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePriceActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangePrice = null;
    target.mEtChangePriceMoney = null;
    target.mTvChangePriceOk = null;
  }
}
