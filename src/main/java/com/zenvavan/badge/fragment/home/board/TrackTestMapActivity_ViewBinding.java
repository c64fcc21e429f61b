/*
 * Finds the activity's title bar and two map views by id and assigns them to its fields; unbind
 * nulls those fields again and may run only once.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class TrackTestMapActivity_ViewBinding implements Unbinder {
  private TrackTestMapActivity target;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * window.
   */
  public TrackTestMapActivity_ViewBinding(TrackTestMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackTestMapActivity_ViewBinding(TrackTestMapActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mMapView2 = Utils.findRequiredViewAsType(source, R.id.mapView2, "field 'mMapView2'", MapView.class);
  }

  @Override
  public void unbind() {
    TrackTestMapActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.mMapView2 = null;
  }
}
