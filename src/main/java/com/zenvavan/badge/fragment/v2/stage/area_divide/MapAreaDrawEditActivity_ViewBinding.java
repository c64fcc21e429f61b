/*
 * Binds MapAreaDrawEditActivity's views the same way as the drawing screen's binding: title bar,
 * start/cancel text, search field, search list and map view. Clicks on the start/cancel text go to
 * the activity's onViewClicked. The one-argument constructor searches the window's decor view.
 * unbind nulls every field and removes that click listener, and a second call throws.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class MapAreaDrawEditActivity_ViewBinding implements Unbinder {
  private MapAreaDrawEditActivity target;

  /**
   * Holds the clickable view separately so unbind can detach its listener even though the target's
   * own field is nulled first.
   */
  private View textStartAndCancelView;

  public MapAreaDrawEditActivity_ViewBinding(MapAreaDrawEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapAreaDrawEditActivity_ViewBinding(final MapAreaDrawEditActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textStartAndCancel, "field 'textStartAndCancel' and method 'onViewClicked'");
    target.textStartAndCancel = Utils.castView(view, R.id.textStartAndCancel, "field 'textStartAndCancel'", TextView.class);
    textStartAndCancelView = view;
    // The debouncing wrapper drops clicks that arrive before the previous one is handled, so a
    // rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recyclerSearch, "field 'recyclerSearch'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapAreaDrawEditActivity target = this.target;
    // Unbinding twice finds target already null and throws rather than ignoring the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textStartAndCancel = null;
    target.editSearch = null;
    target.recyclerSearch = null;
    target.mMapView = null;

    // Clearing the listener releases the anonymous class and with it the captured activity
    // reference.
    textStartAndCancelView.setOnClickListener(null);
    textStartAndCancelView = null;
  }
}
