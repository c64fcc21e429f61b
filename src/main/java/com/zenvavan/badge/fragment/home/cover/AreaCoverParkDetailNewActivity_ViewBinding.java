/*
 * Looks up the activity's title bar, date controls, day-part views, map, refresh layout and list
 * by id and assigns them to its fields, and routes clicks on six layouts to the activity's
 * onViewClicked. Each lookup throws if its view is missing or of the wrong type, so the layout
 * must contain every id used here. All six listeners pass the clicked view, so onViewClicked has
 * to tell the layouts apart by their id. The clickable views are also kept in the view7f fields,
 * which lets unbind detach their listeners after it clears the activity's fields.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverParkDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private AreaCoverParkDetailNewActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener; only
   * view7f0900b4 is also stored on the activity, as layout_add_one_day.
   */
  private View view7f0900b4;

  private View view7f0900b1;

  private View view7f0900b6;

  private View view7f0900b5;

  private View view7f090077;

  private View view7f090078;

  @UiThread
  public AreaCoverParkDetailNewActivity_ViewBinding(AreaCoverParkDetailNewActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCoverParkDetailNewActivity_ViewBinding(final AreaCoverParkDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // layout_add_one_day is both a field and a click target, so it is looked up once, cast to
    // RelativeLayout for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0900b4 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.textTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.textTotalWorkTime, "field 'textTotalWorkTime'", TextView.class);
    target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
    target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
    target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
    // These three are bound as plain View, so no cast is made and a view of any type with these
    // ids is accepted.
    target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
    target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
    target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", RelativeLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // The remaining five clickable layouts are looked up only for their listeners and are not
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
    view7f090078 = view;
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
    AreaCoverParkDetailNewActivity target = this.target;
    // Calling unbind twice throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.scroll_view = null;
    target.textTotalWorkTime = null;
    target.textAllDay = null;
    target.textMorning = null;
    target.textAfternoon = null;
    target.viewAllDay = null;
    target.viewMorning = null;
    target.viewAfternoon = null;
    target.layoutMap = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;
    target.mMapView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference to it after unbinding.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
