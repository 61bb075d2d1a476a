/*
 * Binds MyWalletActivity to its layout for ButterKnife. The constructor looks up the three display
 * views and assigns them into the activity's fields. It then attaches debouncing click listeners
 * to the three row views, and each listener forwards the click to onViewClicked. The row views are
 * kept in fields so that unbind can detach their listeners and drop every reference it set.
 */
package com.valrerix.lemon.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View rlEarningMyCouponView;

  private View rlEarningWithdrawView;

  private View rlEarningMyCardView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With only an activity given, views are looked up from the window's decor view, so the
    // content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or its view has another
    // type; the quoted text names the field in that error.
    target.tv_earning_profit_all = Utils.findRequiredViewAsType(source, R.id.tv_earning_profit_all, "field 'tv_earning_profit_all'", TextView.class);
    target.tv_all_profig = Utils.findRequiredViewAsType(source, R.id.tv_all_profig, "field 'tv_all_profig'", TextView.class);
    target.ll_freeze = Utils.findRequiredViewAsType(source, R.id.ll_freeze, "field 'll_freeze'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_earning_my_coupon, "method 'onViewClicked'");
    rlEarningMyCouponView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_withdraw, "method 'onViewClicked'");
    rlEarningWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_earning_my_card, "method 'onViewClicked'");
    rlEarningMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind call fails here, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_earning_profit_all = null;
    target.tv_all_profig = null;
    target.ll_freeze = null;

    // Listeners are removed before the references are dropped, so the row views stop holding the
    // activity through the anonymous listener.
    rlEarningMyCouponView.setOnClickListener(null);
    rlEarningMyCouponView = null;
    rlEarningWithdrawView.setOnClickListener(null);
    rlEarningWithdrawView = null;
    rlEarningMyCardView.setOnClickListener(null);
    rlEarningMyCardView = null;
  }
}
