/*
 * Connects the view fields of ClockInStatisticsActivity and its onViewClicked handler to the views
 * of the activity's window. The constructor finds each required view by id and assigns it to the
 * matching field. It also puts a debouncing click listener on the three date controls and keeps
 * those views. unbind clears the fields, removes the listeners and may run only once.
 */
package com.zenvavan.badge.fragment.stage.clock;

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
import com.zenvavan.badge.widget.ArcProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClockInStatisticsActivity_ViewBinding implements Unbinder {
  private ClockInStatisticsActivity target;

  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  /**
   * Uses the window's decor view as the root of the search, so each id is looked up across the
   * whole window.
   */
  public ClockInStatisticsActivity_ViewBinding(ClockInStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockInStatisticsActivity_ViewBinding(final ClockInStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that failure message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerStatistics = Utils.findRequiredViewAsType(source, R.id.recyclerStatistics, "field 'recyclerStatistics'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // layout_add_one_day is both a field and a click target. It is found once, cast for the field,
    // and kept in layoutAddOneDayView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textLeftNum = Utils.findRequiredViewAsType(source, R.id.textLeftNum, "field 'textLeftNum'", TextView.class);
    target.textRightNum = Utils.findRequiredViewAsType(source, R.id.textRightNum, "field 'textRightNum'", TextView.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
    // The minus and select-date controls have no field on the activity. They are kept here only so
    // unbind can remove their listeners.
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
  }

  @Override
  public void unbind() {
    ClockInStatisticsActivity target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.refreshLayout = null;
    target.recyclerStatistics = null;
    target.layoutNoData = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textLeftNum = null;
    target.textRightNum = null;
    target.arcProgressBar = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
