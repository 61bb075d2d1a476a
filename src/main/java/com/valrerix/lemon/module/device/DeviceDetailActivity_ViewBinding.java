/*
 * Fills DeviceDetailActivity's annotated view fields from a root view by id. It routes clicks on
 * five views to onViewClicked, each through a DebouncingOnClickListener. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears every field and
 * listener it set and can run only once.
 */
package com.valrerix.lemon.module.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrerix.lemon.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private DeviceDetailActivity target;

  /**
   * Each stored view fields keeps a clicked view so that unbind can detach its listener.
   */
  private View view2131296953;

  private View view2131296558;

  private View view2131296960;

  private View view2131296958;

  private View view2131297206;

  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    // The decor view is the root, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when no view matches the id or the type differs. The quoted
    // description names the field in the error.
    target.mRvDeviceChargerList = Utils.findRequiredViewAsType(source, R.id.rv_device_charger_list, "field 'mRvDeviceChargerList'", RecyclerView.class);
    target.mSvDeviceDetail = Utils.findRequiredViewAsType(source, R.id.sv_device_detail, "field 'mSvDeviceDetail'", NestedScrollView.class);
    target.mTvDeviceDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_remark, "field 'mTvDeviceDetailRemark'", TextView.class);
    target.mTvDeviceDetailId = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_id, "field 'mTvDeviceDetailId'", TextView.class);
    target.mTvDeviceDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_status, "field 'mTvDeviceDetailStatus'", TextView.class);
    target.mTvDeviceDetailIp = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_ip, "field 'mTvDeviceDetailIp'", TextView.class);
    target.mTvDeviceDetailCanBorrow = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_can_borrow, "field 'mTvDeviceDetailCanBorrow'", TextView.class);
    target.mTvDeviceDetailCanLockFree = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_can_lock_free, "field 'mTvDeviceDetailCanLockFree'", TextView.class);
    target.mTvDeviceDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_price, "field 'mTvDeviceDetailPrice'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_device_detail_call_binder, "field 'mTvDeviceDetailCallBinder' and method 'onViewClicked'");
    target.mTvDeviceDetailCallBinder = Utils.castView(view, R.id.tv_device_detail_call_binder, "field 'mTvDeviceDetailCallBinder'", TextView.class);
    view2131296953 = view;
    // The debouncing listener suppresses repeated clicks in quick succession before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_detail_setting_binder, "field 'mIvDeviceDetailSettingBinder' and method 'onViewClicked'");
    target.mIvDeviceDetailSettingBinder = Utils.castView(view, R.id.iv_device_detail_setting_binder, "field 'mIvDeviceDetailSettingBinder'", ImageView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDeviceDetailBinderRate = Utils.findRequiredViewAsType(source, R.id.iv_device_detail_binder_rate, "field 'mIvDeviceDetailBinderRate'", TextView.class);
    // The price button is only a click target, so it gets no field cast.
    view = Utils.findRequiredView(source, R.id.tv_device_detail_price_btn, "method 'onViewClicked'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_detail_participation_btn, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_device_detail_remark_change, "method 'onViewClicked'");
    view2131297206 = view;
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
    DeviceDetailActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.mRvDeviceChargerList = null;
    target.mSvDeviceDetail = null;
    target.mTvDeviceDetailRemark = null;
    target.mTvDeviceDetailId = null;
    target.mTvDeviceDetailStatus = null;
    target.mTvDeviceDetailIp = null;
    target.mTvDeviceDetailCanBorrow = null;
    target.mTvDeviceDetailCanLockFree = null;
    target.mTvDeviceDetailPrice = null;
    target.mTvDeviceDetailCallBinder = null;
    target.mIvDeviceDetailSettingBinder = null;
    target.mIvDeviceDetailBinderRate = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // listeners.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
