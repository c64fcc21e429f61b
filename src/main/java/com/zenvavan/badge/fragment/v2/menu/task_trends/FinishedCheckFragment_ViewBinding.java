/*
 * Connects FinishedCheckFragment's annotated fields and its onViewClicked handler to the inflated
 * layout. The constructor finds each view in source by id, stores it in the fragment, and routes
 * clicks from the three date controls through DebouncingOnClickListener. The clickable views are
 * kept in private fields so that unbind can detach their listeners. unbind also nulls the
 * fragment's view fields.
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

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinishedCheckFragment_ViewBinding implements Unbinder {
  private FinishedCheckFragment target;

  private View addOneDayClickView;
  private View reduceOneDayClickView;
  private View selectDateClickView;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is absent from source, so the
   * layout must contain every listed view.
   */
  public FinishedCheckFragment_ViewBinding(final FinishedCheckFragment target, View source) {
    this.target = target;

    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // One lookup serves both the layout_add_one_day field and its click listener.
    View view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    addOneDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    reduceOneDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutFinishCheckTaskTrendsNoData = Utils.findRequiredViewAsType(source, R.id.layoutFinishCheckTaskTrendsNoData, "field 'layoutFinishCheckTaskTrendsNoData'", LinearLayout.class);
    target.refreshFinishCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.refreshFinishCheckTaskTrends, "field 'refreshFinishCheckTaskTrends'", SmartRefreshLayout.class);
    target.recyclerFinishCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.recyclerFinishCheckTaskTrends, "field 'recyclerFinishCheckTaskTrends'", RecyclerView.class);
    // layoutSelectDate has no field in the fragment; it is bound only for clicks, which
    // onViewClicked tells apart by view id.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    selectDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishedCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.layoutFinishCheckTaskTrendsNoData = null;
    target.refreshFinishCheckTaskTrends = null;
    target.recyclerFinishCheckTaskTrends = null;

    addOneDayClickView.setOnClickListener(null);
    addOneDayClickView = null;
    reduceOneDayClickView.setOnClickListener(null);
    reduceOneDayClickView = null;
    selectDateClickView.setOnClickListener(null);
    selectDateClickView = null;
  }
}
