/*
 * Stores four views of DeviceBinderSettingActivity into its fields, one EditText and three
 * TextViews, either from the decor view or from a given root, and nulls them again on unbind. Each
 * view is required, so binding fails as soon as an id is missing from the layout.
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

public class DeviceBinderSettingActivity_ViewBinding implements Unbinder {
  private DeviceBinderSettingActivity target;

  @UiThread
  public DeviceBinderSettingActivity_ViewBinding(DeviceBinderSettingActivity target) {
    // Uses the window's decor view, so setContentView must have happened before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBinderSettingActivity_ViewBinding(DeviceBinderSettingActivity target, View source) {
    this.target = target;
    // Throws right away if et_name is absent or is not an EditText; the message names mEtName.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvDeviceBinderDelete = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_delete, "field 'mTvDeviceBinderDelete'", TextView.class);
    target.mTvDeviceBinderPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_phone_name, "field 'mTvDeviceBinderPhoneName'", TextView.class);
    target.mTvDeviceBinderOk = Utils.findRequiredViewAsType(source, R.id.tv_device_binder_ok, "field 'mTvDeviceBinderOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBinderSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the fields
    // again.
    this.target = null;

    target.mEtName = null;
    target.mTvDeviceBinderDelete = null;
    target.mTvDeviceBinderPhoneName = null;
    target.mTvDeviceBinderOk = null;
  }
}
