/*
 * Looks up the title bar and map view by id and assigns them to the activity's fields, then nulls
 * them on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class AreaDrawInfoActivity_ViewBinding implements Unbinder {
  private AreaDrawInfoActivity target;

  @UiThread
  public AreaDrawInfoActivity_ViewBinding(AreaDrawInfoActivity target) {
    // Binds against the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaDrawInfoActivity_ViewBinding(AreaDrawInfoActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaDrawInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
  }
}
