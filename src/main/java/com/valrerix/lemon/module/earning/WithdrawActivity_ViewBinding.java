/*
 * Butter Knife view binding for WithdrawActivity. The constructor resolves twelve views, from the
 * amount input and card line to the code entry and ll_ali, casts each to its declared class and
 * stores it in the activity's field. unbind() clears the same twelve fields. Any change to these
 * ids or view types in the layout must be matched here and in the activity's field declarations,
 * or binding throws.
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;
    // The class argument, not the field's prefix, sets the required type: tv_withdraw_money must
    // be an EditText in the layout, or this lookup throws IllegalStateException.
    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", EditText.class);
    target.mTvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_to_cash, "field 'mTvWithdrawCash'", TextView.class);
    target.mTvWithdrawCard = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_card, "field 'mTvWithdrawCard'", TextView.class);
    target.mTvWithdrawLimit = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_limit, "field 'mTvWithdrawLimit'", TextView.class);
    target.mTvAddCardNext = Utils.findRequiredViewAsType(source, R.id.tv_add_card_next, "field 'mTvAddCardNext'", TextView.class);
    target.tv_withdraw_fee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tv_withdraw_fee'", TextView.class);
    // iv_choose_type must be an ImageView (or a subclass) for the cast to pass.
    target.iv_choose_type = Utils.findRequiredViewAsType(source, R.id.iv_choose_type, "field 'iv_choose_type'", ImageView.class);
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'et_login_code'", EditText.class);
    target.tv_login_code_send = Utils.findRequiredViewAsType(source, R.id.tv_login_code_send, "field 'tv_login_code_send'", TextView.class);
    // Both tv_withdraw_ali fields are also bound as EditText, so these layout views must be
    // editable text fields.
    target.tv_withdraw_ali = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ali, "field 'tv_withdraw_ali'", EditText.class);
    target.tv_withdraw_ali_name = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_ali_name, "field 'tv_withdraw_ali_name'", EditText.class);
    // ll_ali must be a LinearLayout (or a subclass) in the layout.
    target.ll_ali = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // The first call clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawMoney = null;
    target.mTvWithdrawCash = null;
    target.mTvWithdrawCard = null;
    target.mTvWithdrawLimit = null;
    target.mTvAddCardNext = null;
    target.tv_withdraw_fee = null;
    target.iv_choose_type = null;
    target.et_login_code = null;
    target.tv_login_code_send = null;
    target.tv_withdraw_ali = null;
    target.tv_withdraw_ali_name = null;
    target.ll_ali = null;
  }
}
