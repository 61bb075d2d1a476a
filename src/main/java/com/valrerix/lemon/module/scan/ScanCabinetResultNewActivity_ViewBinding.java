/*
 * Binds three TextViews of ScanCabinetResultNewActivity's window into the activity's fields by
 * resource id, and nulls them on unbind. No click listeners are set here, so the activity must
 * attach any it needs to these fields itself. Each lookup throws, naming the field, if the id is
 * missing or the view is not a TextView, and unbind throws if the bindings were already cleared.
 */
package com.valrerix.lemon.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class ScanCabinetResultNewActivity_ViewBinding implements Unbinder {
  private ScanCabinetResultNewActivity target;

  @UiThread
  public ScanCabinetResultNewActivity_ViewBinding(ScanCabinetResultNewActivity target) {
    // Searches the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCabinetResultNewActivity_ViewBinding(ScanCabinetResultNewActivity target, View source) {
    this.target = target;
    target.mTvScanCabinetNewClose = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_close, "field 'mTvScanCabinetNewClose'", TextView.class);
    target.mTvScanCabinetNewId = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_id, "field 'mTvScanCabinetNewId'", TextView.class);
    target.mTvScanCabinetNewNext = Utils.findRequiredViewAsType(source, R.id.tv_scan_cabinet_new_next, "field 'mTvScanCabinetNewNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCabinetResultNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanCabinetNewClose = null;
    target.mTvScanCabinetNewId = null;
    target.mTvScanCabinetNewNext = null;
  }
}
