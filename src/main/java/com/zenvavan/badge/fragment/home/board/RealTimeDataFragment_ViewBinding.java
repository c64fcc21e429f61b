/*
 * Connects RealTimeDataFragment's view fields to the views of its inflated layout, and later
 * releases them. The constructor looks up each view in source by id, checks its type and stores it
 * on target. unbind nulls the same ten fields so the fragment no longer holds the view tree.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvavan.badge.R;

public class RealTimeDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null once unbind has run, which is how a second unbind call
   * is detected.
   */
  private RealTimeDataFragment target;

  public RealTimeDataFragment_ViewBinding(RealTimeDataFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view has another type, so the layout must contain all ten views.
    target.textListTitle = Utils.findRequiredViewAsType(source, R.id.textListTitle, "field 'textListTitle'", TextView.class);
    target.textOnWorkNumber = Utils.findRequiredViewAsType(source, R.id.textOnWorkNumber, "field 'textOnWorkNumber'", TextView.class);
    target.textOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textOnBoardNumber, "field 'textOnBoardNumber'", TextView.class);
    target.textOnLineNumber = Utils.findRequiredViewAsType(source, R.id.textOnLineNumber, "field 'textOnLineNumber'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.layoutHandler = Utils.findRequiredViewAsType(source, R.id.layoutHandler, "field 'layoutHandler'", RelativeLayout.class);
    target.recyclerCleanData = Utils.findRequiredViewAsType(source, R.id.recyclerCleanData, "field 'recyclerCleanData'", RecyclerView.class);
    target.layoutWorkTitle = Utils.findRequiredViewAsType(source, R.id.layoutWorkTitle, "field 'layoutWorkTitle'", LinearLayout.class);
    target.layoutNoPeople = Utils.findRequiredViewAsType(source, R.id.layoutNoPeople, "field 'layoutNoPeople'", LinearLayout.class);
    // This field is bound from the id mapView, not from an id that matches its field name.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    RealTimeDataFragment target = this.target;
    // A second call finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textListTitle = null;
    target.textOnWorkNumber = null;
    target.textOnBoardNumber = null;
    target.textOnLineNumber = null;
    target.scroll_view = null;
    target.layoutHandler = null;
    target.recyclerCleanData = null;
    target.layoutWorkTitle = null;
    target.layoutNoPeople = null;
    target.mMapView = null;
  }
}
