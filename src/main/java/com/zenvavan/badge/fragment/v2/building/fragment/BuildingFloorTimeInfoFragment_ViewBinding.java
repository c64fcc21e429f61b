/*
 * Fills the view fields of a BuildingFloorTimeInfoFragment from its layout root and later clears
 * them. It wires no click handlers, so unbind only nulls the fields. The binding holds the
 * fragment until unbind, after which a second unbind throws.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class BuildingFloorTimeInfoFragment_ViewBinding implements Unbinder {
  private BuildingFloorTimeInfoFragment target;

  public BuildingFloorTimeInfoFragment_ViewBinding(BuildingFloorTimeInfoFragment target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, stops binding with an error that names the quoted
    // field.
    target.textDeathTimeCover = Utils.findRequiredViewAsType(source, R.id.textDeathTimeCover, "field 'textDeathTimeCover'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layoutLine, "field 'layoutLine'", RelativeLayout.class);
    target.layoutNoTimeData = Utils.findRequiredViewAsType(source, R.id.layoutNoTimeData, "field 'layoutNoTimeData'", LinearLayout.class);
    target.layoutTimeInfo = Utils.findRequiredViewAsType(source, R.id.layoutTimeInfo, "field 'layoutTimeInfo'", RelativeLayout.class);
    target.text60 = Utils.findRequiredViewAsType(source, R.id.text60, "field 'text60'", TextView.class);
    target.text30 = Utils.findRequiredViewAsType(source, R.id.text30, "field 'text30'", TextView.class);
    target.recyclerFloorWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerFloorWorkTime, "field 'recyclerFloorWorkTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuildingFloorTimeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first, so a repeated unbind hits the check above.
    this.target = null;

    // Clearing these references lets the views go once the layout is discarded, even while the
    // fragment object itself lives on.
    target.textDeathTimeCover = null;
    target.layoutLine = null;
    target.layoutNoTimeData = null;
    target.layoutTimeInfo = null;
    target.text60 = null;
    target.text30 = null;
    target.recyclerFloorWorkTime = null;
  }
}
