/*
 * Connects the five view fields of NoLocationMapActivity, including its map view and the garage
 * layouts and image, to views looked up by id, and sets them back to null on unbind.
 * findRequiredViewAsType throws if any id is missing or has the wrong type.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class NoLocationMapActivity_ViewBinding implements Unbinder {
  private NoLocationMapActivity target;

  public NoLocationMapActivity_ViewBinding(NoLocationMapActivity target) {
    // Looks the views up under the activity's decor view, which only holds them after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public NoLocationMapActivity_ViewBinding(NoLocationMapActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.layoutDrawGarage = Utils.findRequiredViewAsType(source, R.id.layoutDrawGarage, "field 'layoutDrawGarage'", RelativeLayout.class);
    target.layoutGarage = Utils.findRequiredViewAsType(source, R.id.layoutGarage, "field 'layoutGarage'", RelativeLayout.class);
    target.imageGarage = Utils.findRequiredViewAsType(source, R.id.imageGarage, "field 'imageGarage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoLocationMapActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapView = null;
    target.layoutDrawGarage = null;
    target.layoutGarage = null;
    target.imageGarage = null;
  }
}
