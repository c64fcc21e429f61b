/*
 * Binds the activity's title bar and map view fields from a root view, which is the window's decor
 * view by default. Binding fails if either id is missing or has the wrong type. unbind nulls both
 * fields.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class DeviceTrackInfoActivity_ViewBinding implements Unbinder {
  private DeviceTrackInfoActivity target;

  public DeviceTrackInfoActivity_ViewBinding(DeviceTrackInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTrackInfoActivity_ViewBinding(DeviceTrackInfoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    DeviceTrackInfoActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
  }
}
