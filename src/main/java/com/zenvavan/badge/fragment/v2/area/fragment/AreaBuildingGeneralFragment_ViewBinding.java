/*
 * Connects AreaBuildingGeneralFragment's annotated fields to views in its inflated layout, and
 * routes taps on layoutHighFrequency to onViewClicked. The constructor needs that layout to exist
 * already, because every lookup is required and fails on a missing or wrongly typed view. unbind
 * may run once, and after it the fragment's view fields are null.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaBuildingGeneralFragment_ViewBinding implements Unbinder {
  private AreaBuildingGeneralFragment target;

  /**
   * Kept so that unbind can detach the click listener added in the constructor.
   */
  private View view2131231254;

  public AreaBuildingGeneralFragment_ViewBinding(final AreaBuildingGeneralFragment target,
      View source) {
    this.target = target;

    View view;
    target.textDeathTime = Utils.findRequiredViewAsType(source, R.id.textDeathTime, "field 'textDeathTime'", TextView.class);
    target.textHighFrequencyRate = Utils.findRequiredViewAsType(source, R.id.textHighFrequencyRate, "field 'textHighFrequencyRate'", TextView.class);
    target.textBuildingCoverRate = Utils.findRequiredViewAsType(source, R.id.textBuildingCoverRate, "field 'textBuildingCoverRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutHighFrequency, "field 'layoutHighFrequency' and method 'onViewClicked'");
    target.layoutHighFrequency = Utils.castView(view, R.id.layoutHighFrequency, "field 'layoutHighFrequency'", RelativeLayout.class);
    view2131231254 = view;
    // The debouncing listener ignores repeat taps until the current one has been handled, so a
    // double tap does not open HighFrequencyBuildingActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutNoBuildingData = Utils.findRequiredViewAsType(source, R.id.layoutNoBuildingData, "field 'layoutNoBuildingData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerBuilding, "field 'recyclerBuilding'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaBuildingGeneralFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDeathTime = null;
    target.textHighFrequencyRate = null;
    target.textBuildingCoverRate = null;
    target.layoutHighFrequency = null;
    target.layoutNoBuildingData = null;
    target.refreshLayout = null;
    target.recyclerBuilding = null;

    // Removing the listener drops the listener's reference to the fragment.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
  }
}
