/*
 * Butter Knife view binding for RecommendEarningActivity. The constructor fills the activity's
 * list, title and five earnings text view fields from the layout, and unbind() sets them back to
 * null. The five earnings ids and types are the same ones MerchantEarningActivity's binding
 * requires, so both layouts must carry them.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class RecommendEarningActivity_ViewBinding implements Unbinder {
  private RecommendEarningActivity target;

  @UiThread
  public RecommendEarningActivity_ViewBinding(RecommendEarningActivity target) {
    // With no root given, the search starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendEarningActivity_ViewBinding(RecommendEarningActivity target, View source) {
    this.target = target;
    // A missing id, or a view of another class, raises IllegalStateException here, and the message
    // quotes the field text.
    target.mRvRecommendEarningList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_earning_list, "field 'mRvRecommendEarningList'", RecyclerView.class);
    target.mTvRecommendEarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_earning_title, "field 'mTvRecommendEarningTitle'", TextView.class);
    target.tv_earning_profit_all = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'tv_earning_profit_all'", TextView.class);
    target.tv_earning_merchant_today = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_today, "field 'tv_earning_merchant_today'", TextView.class);
    target.tv_earning_merchant_yesterday = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_yesterday, "field 'tv_earning_merchant_yesterday'", TextView.class);
    target.tv_earning_merchant_month = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_month, "field 'tv_earning_merchant_month'", TextView.class);
    target.tv_earning_merchant_total = Utils.findRequiredViewAsType(source, R.id.tv_earning_merchant_total, "field 'tv_earning_merchant_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendEarningActivity target = this.target;
    // The null check, followed by clearing target before the fields, makes unbind() single-use: a
    // second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecommendEarningList = null;
    target.mTvRecommendEarningTitle = null;
    target.tv_earning_profit_all = null;
    target.tv_earning_merchant_today = null;
    target.tv_earning_merchant_yesterday = null;
    target.tv_earning_merchant_month = null;
    target.tv_earning_merchant_total = null;
  }
}
