/*
 * Butter Knife view binding for MyCardActivity. It binds the card list and the add control on
 * construction and nulls both in unbind().
 */
package com.valrerix.lemon.module.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    this.target = target;
    target.mRvMyCardList = Utils.findRequiredViewAsType(source, R.id.rv_my_card_list, "field 'mRvMyCardList'", RecyclerView.class);
    // Looked up as a plain View with no type check, so tv_card_add may be any view class in the
    // layout.
    target.mVAdd = Utils.findRequiredView(source, R.id.tv_card_add, "field 'mVAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind() call throws.
    this.target = null;

    target.mRvMyCardList = null;
    target.mVAdd = null;
  }
}
