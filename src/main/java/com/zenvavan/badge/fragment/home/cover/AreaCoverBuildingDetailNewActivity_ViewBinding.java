/*
 * Connects the building-detail activity's view fields to views in its layout, and sends taps on
 * six layouts to the activity's single onViewClicked handler. The constructor looks up each id
 * under the given root, casts it where a concrete type is needed and assigns it to the activity.
 * It also keeps the six clickable views in its own fields so that unbind can detach their
 * listeners. It must be constructed after the activity's content view is set, and unbind may run
 * only once.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverBuildingDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its guard against a second call.
   */
  private AreaCoverBuildingDetailNewActivity target;

  /**
   * Each of these six fields holds a clickable view only so that unbind can remove its listener;
   * of these views, only layout_add_one_day is also stored on the activity.
   */
  private View viewLayoutAddOneDay;

  private View viewLayoutReduceOneDay;

  private View viewLayoutSelectDate;

  private View viewLayoutAllDay;

  private View viewLayoutMorning;

  private View viewLayoutAfternoon;

  /**
   * Searches from the window's decor view, so any view that setContentView placed in the window
   * can be found.
   */
  public AreaCoverBuildingDetailNewActivity_ViewBinding(AreaCoverBuildingDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaCoverBuildingDetailNewActivity_ViewBinding(
      final AreaCoverBuildingDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    viewLayoutAddOneDay = view;
    // Every listener here passes the clicked view on, so onViewClicked tells the six layouts apart
    // by view id; the debouncing base class lets a fast double tap fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.textTotalWorkTime, "field 'textTotalWorkTime'", TextView.class);
    target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
    target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
    target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
    // These three are assigned as plain View, so no type check or cast is done.
    target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
    target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
    target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
    // This layout and the four after it get only a click listener and are not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    viewLayoutReduceOneDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    viewLayoutSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
    viewLayoutAllDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
    viewLayoutMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
    viewLayoutAfternoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaCoverBuildingDetailNewActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means no view outlives the binding through the activity.
    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textTotalWorkTime = null;
    target.textAllDay = null;
    target.textMorning = null;
    target.textAfternoon = null;
    target.viewAllDay = null;
    target.viewMorning = null;
    target.viewAfternoon = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold a reference to the activity.
    viewLayoutAddOneDay.setOnClickListener(null);
    viewLayoutAddOneDay = null;
    viewLayoutReduceOneDay.setOnClickListener(null);
    viewLayoutReduceOneDay = null;
    viewLayoutSelectDate.setOnClickListener(null);
    viewLayoutSelectDate = null;
    viewLayoutAllDay.setOnClickListener(null);
    viewLayoutAllDay = null;
    viewLayoutMorning.setOnClickListener(null);
    viewLayoutMorning = null;
    viewLayoutAfternoon.setOnClickListener(null);
    viewLayoutAfternoon = null;
  }
}
