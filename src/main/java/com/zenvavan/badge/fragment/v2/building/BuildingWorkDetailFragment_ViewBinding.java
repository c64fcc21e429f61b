/*
 * Binds the views of BuildingWorkDetailFragment's layout into its fields and sends clicks on the
 * forward, back and date-picker controls to its onViewClicked, matching the three ids that method
 * switches on. Each lookup throws if the id is missing or has the wrong type, naming the quoted
 * field. The three clickable views are kept so unbind can remove their listeners. unbind may run
 * once, and it leaves the fragment's view fields null.
 */
package com.zenvavan.badge.fragment.v2.building;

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

public class BuildingWorkDetailFragment_ViewBinding implements Unbinder {
  private BuildingWorkDetailFragment target;

  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f080274;

  public BuildingWorkDetailFragment_ViewBinding(final BuildingWorkDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // layout_add_one_day is both a field, used to enable or disable the forward control, and a
    // click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textDeathTime = Utils.findRequiredViewAsType(source, R.id.textDeathTime, "field 'textDeathTime'", TextView.class);
    target.layoutNoBuildingData = Utils.findRequiredViewAsType(source, R.id.layoutNoBuildingData, "field 'layoutNoBuildingData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerBuilding, "field 'recyclerBuilding'", RecyclerView.class);
    // The back and date-picker controls get only a click handler, because the fragment has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingWorkDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textDeathTime = null;
    target.layoutNoBuildingData = null;
    target.refreshLayout = null;
    target.recyclerBuilding = null;

    // Detaching the listeners drops each view's reference to the fragment, which its handler
    // captured.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
