/*
 * Butter Knife binding for NoticeDialog: the constructor finds the image view and close button in
 * the inflated view and wires the button to onClose through a debouncing listener, and unbind
 * reverses both, dropping its references to the dialog and views.
 */
package com.valrerix.lemon.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  /**
   * Kept so unbind can detach the click listener from the close button.
   */
  private View view2131296339;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.noticeImg, "field 'noticeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeImg = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
