package com.valrerix.lemon.module.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MerchantManagerActivity_ViewBinding implements Unbinder {
  private MerchantManagerActivity target;

  @UiThread
  public MerchantManagerActivity_ViewBinding(MerchantManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantManagerActivity_ViewBinding(MerchantManagerActivity target, View source) {
    this.target = target;
    target.mTvMerchantAdd = Utils.findRequiredViewAsType(source, R.id.tv_merchant_add, "field 'mTvMerchantAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMerchantAdd = null;
  }
}
