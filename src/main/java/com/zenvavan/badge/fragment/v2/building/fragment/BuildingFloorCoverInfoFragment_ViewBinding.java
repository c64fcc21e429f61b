/*
 * Connects a BuildingFloorCoverInfoFragment to its inflated layout. The constructor finds each
 * required view under source, stores it in the fragment's matching field, and sends clicks on the
 * select-duration layout to the fragment's onViewClicked. unbind undoes both steps and may run
 * only once per binding, because the stored target also serves as the "still bound" flag.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuildingFloorCoverInfoFragment_ViewBinding implements Unbinder {
  private BuildingFloorCoverInfoFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment gets no field for this view.
   */
  private View layoutSelectDurationView;

  public BuildingFloorCoverInfoFragment_ViewBinding(
      final BuildingFloorCoverInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has another type, so the layout and these fields must stay in step.
    target.textDeathTime = Utils.findRequiredViewAsType(source, R.id.textDeathTime, "field 'textDeathTime'", TextView.class);
    target.textDuration = Utils.findRequiredViewAsType(source, R.id.textDuration, "field 'textDuration'", TextView.class);
    target.layoutNoCoverData = Utils.findRequiredViewAsType(source, R.id.layoutNoCoverData, "field 'layoutNoCoverData'", LinearLayout.class);
    target.refreshCoverLayout = Utils.findRequiredViewAsType(source, R.id.refreshCoverLayout, "field 'refreshCoverLayout'", SmartRefreshLayout.class);
    target.recyclerBuildingCover = Utils.findRequiredViewAsType(source, R.id.recyclerBuildingCover, "field 'recyclerBuildingCover'", RecyclerView.class);
    target.recyclerTimeDurationInfo = Utils.findRequiredViewAsType(source, R.id.recyclerTimeDurationInfo, "field 'recyclerTimeDurationInfo'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.layoutSelectDuration, "method 'onViewClicked'");
    layoutSelectDurationView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingFloorCoverInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any second unbind fails at the null check above.
    this.target = null;

    target.textDeathTime = null;
    target.textDuration = null;
    target.layoutNoCoverData = null;
    target.refreshCoverLayout = null;
    target.recyclerBuildingCover = null;
    target.recyclerTimeDurationInfo = null;

    layoutSelectDurationView.setOnClickListener(null);
    layoutSelectDurationView = null;
  }
}
