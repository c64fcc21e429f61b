/*
 * Connects the park round-detail activity to its layout, including a map container and a MapView.
 * The two-argument constructor finds each required view under a root view, assigns it to the
 * activity and routes taps on six layouts to the activity's single onViewClicked. The one-argument
 * form takes the window's decor view as root. unbind nulls every bound field and removes the six
 * listeners, and a second call throws.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class AreaCoverParkDetailRoundActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private AreaCoverParkDetailRoundActivity target;

  /**
   * Stored only so unbind can detach its click listener; the other five View fields serve their
   * layouts the same way.
   */
  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  private View layoutAllDayView;

  private View layoutMorningView;

  private View layoutAfternoonView;

  @UiThread
  public AreaCoverParkDetailRoundActivity_ViewBinding(AreaCoverParkDetailRoundActivity target) {
    // Lookups run against the decor view, so the activity's content view must already be set or
    // the first required view is not found and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCoverParkDetailRoundActivity_ViewBinding(final AreaCoverParkDetailRoundActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws at bind
    // time, naming the field from the quoted text, so no bound field is left null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This layout is both a field and a click target, so the raw view is found once, cast to
    // RelativeLayout for the field, and kept uncast for the listener and unbind.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // Repeated clicks are dropped until the debouncing listener re-enables itself; all six layouts
    // forward to the same onViewClicked, which has to distinguish them by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
    target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
    target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
    target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
    target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
    target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
    target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
    // These three are bound as plain View, so their ids may point at any view class.
    target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
    target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
    target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", RelativeLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
    // The map view is only stored on the activity; this binding makes no lifecycle calls on it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // From here the layouts are click targets without an activity field, so the private reference
    // is the only handle unbind has to remove the listener.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    layoutReduceOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    layoutSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
    layoutAllDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
    layoutMorningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
    layoutAfternoonView = view;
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
    AreaCoverParkDetailRoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields below, so a later unbind hits the check above instead of touching
    // views that were already released.
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textWorkTotalHour = null;
    target.textWorkTotalMinute = null;
    target.textHour = null;
    target.textMinute = null;
    target.textAllDay = null;
    target.textMorning = null;
    target.textAfternoon = null;
    target.viewAllDay = null;
    target.viewMorning = null;
    target.viewAfternoon = null;
    target.layoutMap = null;
    target.recyclerAreaCoverDetail = null;
    target.mMapView = null;

    // The anonymous listeners each capture the activity; detaching them keeps these views from
    // holding it after unbind.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
    layoutAllDayView.setOnClickListener(null);
    layoutAllDayView = null;
    layoutMorningView.setOnClickListener(null);
    layoutMorningView = null;
    layoutAfternoonView.setOnClickListener(null);
    layoutAfternoonView = null;
  }
}
