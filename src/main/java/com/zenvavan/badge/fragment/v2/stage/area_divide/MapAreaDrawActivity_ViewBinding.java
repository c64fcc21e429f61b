/*
 * Connects MapAreaDrawActivity's title bar, start/cancel text, search field, search list and map
 * view to its layout. It also routes clicks on the start/cancel text to the activity's
 * onViewClicked. When only the activity is given, views come from its window's decor view. unbind
 * clears every field, detaches the click listener and throws if called a second time.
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

public class MapAreaDrawActivity_ViewBinding implements Unbinder {
  private MapAreaDrawActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the click listener after
   * the target reference is cleared.
   */
  private View textStartAndCancelView;

  public MapAreaDrawActivity_ViewBinding(MapAreaDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapAreaDrawActivity_ViewBinding(final MapAreaDrawActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textStartAndCancel, "field 'textStartAndCancel' and method 'onViewClicked'");
    target.textStartAndCancel = Utils.castView(view, R.id.textStartAndCancel, "field 'textStartAndCancel'", TextView.class);
    textStartAndCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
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
    MapAreaDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textStartAndCancel = null;
    target.editSearch = null;
    target.recyclerSearch = null;
    target.mMapView = null;

    // Removing the listener drops the anonymous class, which holds the final target, so the view
    // no longer refers to the activity.
    textStartAndCancelView.setOnClickListener(null);
    textStartAndCancelView = null;
  }
}
