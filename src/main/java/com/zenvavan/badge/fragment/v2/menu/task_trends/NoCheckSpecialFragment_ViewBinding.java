/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes taps on the
 * refresh text to onViewClicked. unbind reverses this, so the fragment holds no view references
 * afterwards and the binding cannot be reused.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class NoCheckSpecialFragment_ViewBinding implements Unbinder {
  private NoCheckSpecialFragment target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View textRefreshTaskListView;

  public NoCheckSpecialFragment_ViewBinding(final NoCheckSpecialFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.layoutNoCheckTaskTrendsNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoCheckTaskTrendsNoData, "field 'layoutNoCheckTaskTrendsNoData'", LinearLayout.class);
    target.layoutBuildingInfo = Utils.findRequiredViewAsType(source, R.id.layoutBuildingInfo, "field 'layoutBuildingInfo'", LinearLayout.class);
    target.layoutNoConfigureCheckTask = Utils.findRequiredViewAsType(source, R.id.layoutNoConfigureCheckTask, "field 'layoutNoConfigureCheckTask'", LinearLayout.class);
    target.layoutTotalInfo = Utils.findRequiredViewAsType(source, R.id.layoutTotalInfo, "field 'layoutTotalInfo'", FrameLayout.class);
    target.textTaskDuration = Utils.findRequiredViewAsType(source, R.id.textTaskDuration, "field 'textTaskDuration'", TextView.class);
    target.textTrendsTotalNumber = Utils.findRequiredViewAsType(source, R.id.textTrendsTotalNumber, "field 'textTrendsTotalNumber'", TextView.class);
    target.textTrendsNeedTotalNumber = Utils.findRequiredViewAsType(source, R.id.textTrendsNeedTotalNumber, "field 'textTrendsNeedTotalNumber'", TextView.class);
    target.layoutTaskFinished = Utils.findRequiredViewAsType(source, R.id.layoutTaskFinished, "field 'layoutTaskFinished'", LinearLayout.class);
    target.recyclerNoCheckBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerNoCheckBuilding, "field 'recyclerNoCheckBuilding'", RecyclerView.class);
    target.recyclerNoCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.recyclerNoCheckTaskTrends, "field 'recyclerNoCheckTaskTrends'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textRefreshTaskList, "method 'onViewClicked'");
    textRefreshTaskListView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoCheckSpecialFragment target = this.target;
    // A second call fails fast instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoCheckTaskTrendsNoData = null;
    target.layoutBuildingInfo = null;
    target.layoutNoConfigureCheckTask = null;
    target.layoutTotalInfo = null;
    target.textTaskDuration = null;
    target.textTrendsTotalNumber = null;
    target.textTrendsNeedTotalNumber = null;
    target.layoutTaskFinished = null;
    target.recyclerNoCheckBuilding = null;
    target.recyclerNoCheckTaskTrends = null;

    // Removing the listener ends the view's reference to the fragment through the anonymous class.
    textRefreshTaskListView.setOnClickListener(null);
    textRefreshTaskListView = null;
  }
}
