/*
 * Wires MineActivity's profile screen. Six views are stored into the activity's fields, and ten
 * views get a click listener that forwards to the activity's single onViewClicked(View), which
 * must tell them apart by the clicked view's id. Three of the clickable views are also activity
 * fields; the other seven are reached only through this class, which keeps all ten so unbind can
 * detach their listeners. unbind nulls the activity's fields, then clears every listener and drops
 * the view references, and it throws if called twice.
 */
package com.valrerix.lemon.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Each of these ten fields holds a clickable view only so that unbind can remove its listener.
   */
  private View ivUserEditNameView;

  private View tvUserNameView;

  private View rlUserAgentView;

  private View rlUserMerchantView;

  private View tvUserInvitationView;

  private View rlUserUpdateView;

  private View rlUserEarningView;

  private View rlUserAboutView;

  private View tvUserPhoneView;

  private View tvUserLogoutView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Scratch reference that is reused for each view. A clickable view is found once, cast into an
    // activity field if the activity keeps it, stored in its own field here, and then given its
    // listener.
    View view;
    target.mTvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'mTvUserRank'", TextView.class);
    // Found without a type cast, so a view of any class under this id satisfies the field.
    target.mVUserUpdate = Utils.findRequiredView(source, R.id.iv_user_update, "field 'mVUserUpdate'");
    // The message names both the field and the method, so a missing id reports both bindings that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    tvUserNameView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'mTvUserCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_invitation, "field 'mTvUserinvitation' and method 'onViewClicked'");
    target.mTvUserinvitation = Utils.castView(view, R.id.tv_user_invitation, "field 'mTvUserinvitation'", TextView.class);
    tvUserInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone' and method 'onViewClicked'");
    target.mTvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here. The activity keeps no field for this view, so the reference
    // stored in this class is the one unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.iv_user_edit_name, "method 'onViewClicked'");
    ivUserEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agent, "method 'onViewClicked'");
    rlUserAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_merchant, "method 'onViewClicked'");
    rlUserMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_update, "method 'onViewClicked'");
    rlUserUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_earning, "method 'onViewClicked'");
    rlUserEarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_about, "method 'onViewClicked'");
    rlUserAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_logout, "method 'onViewClicked'");
    tvUserLogoutView = view;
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
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these six fields lets the activity drop its views. The listeners below must be
    // removed separately, because they are set on the views and each one holds the activity.
    target.mTvUserRank = null;
    target.mVUserUpdate = null;
    target.mTvUserName = null;
    target.mTvUserCode = null;
    target.mTvUserinvitation = null;
    target.mTvUserPhone = null;

    // Setting the listener to null drops the anonymous listener that captured the activity, so the
    // views no longer reference it after unbind.
    ivUserEditNameView.setOnClickListener(null);
    ivUserEditNameView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rlUserAgentView.setOnClickListener(null);
    rlUserAgentView = null;
    rlUserMerchantView.setOnClickListener(null);
    rlUserMerchantView = null;
    tvUserInvitationView.setOnClickListener(null);
    tvUserInvitationView = null;
    rlUserUpdateView.setOnClickListener(null);
    rlUserUpdateView = null;
    rlUserEarningView.setOnClickListener(null);
    rlUserEarningView = null;
    rlUserAboutView.setOnClickListener(null);
    rlUserAboutView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    tvUserLogoutView.setOnClickListener(null);
    tvUserLogoutView = null;
  }
}
