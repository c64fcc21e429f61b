/*
 * Binds DeviceDetailActivity's title bar and three text views from its layout by id, and clears
 * them again in unbind. No click listeners are involved, so unbind only nulls fields.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws during construction instead of leaving a null
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    target.textStation = Utils.findRequiredViewAsType(source, R.id.textStation, "field 'textStation'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textDeviceId = null;
    target.textStation = null;
    target.textName = null;
  }
}
