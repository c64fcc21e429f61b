/*
 * Connects FinishCheckActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id under a root view and casts it to the field's type. It gives the two
 * arrow layouts and layoutSelectDate a debouncing click listener that forwards to onViewClicked.
 * It keeps those three clicked views so unbind can later remove their listeners and clear every
 * field, after which the binding cannot be used again.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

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

public class FinishCheckActivity_ViewBinding implements Unbinder {
  private FinishCheckActivity target;

  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  public FinishCheckActivity_ViewBinding(FinishCheckActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FinishCheckActivity_ViewBinding(final FinishCheckActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the quoted field or method, when an id is absent, so
    // a layout missing any of these ids stops binding at that point.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // The arrow layout is looked up once as a plain View, then cast for the field and reused as
    // the click source, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, then passes the clicked view to
    // onViewClicked, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    layoutReduceOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutFinishCheckTaskTrendsNoData = Utils.findRequiredViewAsType(source, R.id.layoutFinishCheckTaskTrendsNoData, "field 'layoutFinishCheckTaskTrendsNoData'", LinearLayout.class);
    target.refreshFinishCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.refreshFinishCheckTaskTrends, "field 'refreshFinishCheckTaskTrends'", SmartRefreshLayout.class);
    target.recyclerFinishCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.recyclerFinishCheckTaskTrends, "field 'recyclerFinishCheckTaskTrends'", RecyclerView.class);
    // layoutSelectDate has no field in the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    layoutSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FinishCheckActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.layoutFinishCheckTaskTrendsNoData = null;
    target.refreshFinishCheckTaskTrends = null;
    target.recyclerFinishCheckTaskTrends = null;

    // Listeners are removed so these views no longer hold the anonymous listeners that capture the
    // activity.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
