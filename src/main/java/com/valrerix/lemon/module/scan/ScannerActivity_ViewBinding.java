/*
 * Binds ScannerActivity's ZBarView and the flash image and label into the activity's fields. It
 * searches the decor view unless another root is given, and nulls the fields on unbind, which may
 * run once.
 */
package com.valrerix.lemon.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.valrerix.lemon.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;
    // ZBarView is the bingoogolapple QR-code scanning view; the view under this id must be of that
    // class, or the lookup throws.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.flash_img, "field 'light'", ImageView.class);
    target.lightText = Utils.findRequiredViewAsType(source, R.id.flash_tv, "field 'lightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mZBarView = null;
    target.light = null;
    target.lightText = null;
  }
}
