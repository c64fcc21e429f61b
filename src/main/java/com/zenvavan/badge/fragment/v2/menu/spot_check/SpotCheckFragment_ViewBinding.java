/*
 * Fills SpotCheckFragment's three view fields from the inflated view by id, and unbind sets them
 * back to null. Butterknife's findRequiredViewAsType throws when a view with that id is missing or
 * has another type.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpotCheckFragment_ViewBinding implements Unbinder {
  private SpotCheckFragment target;

  public SpotCheckFragment_ViewBinding(SpotCheckFragment target, View source) {
    this.target = target;

    target.layoutSpotOrderNoData = Utils.findRequiredViewAsType(source, R.id.layoutSpotOrderNoData, "field 'layoutSpotOrderNoData'", LinearLayout.class);
    target.refreshSpotOrder = Utils.findRequiredViewAsType(source, R.id.refreshSpotOrder, "field 'refreshSpotOrder'", SmartRefreshLayout.class);
    target.recyclerSpotOrder = Utils.findRequiredViewAsType(source, R.id.recyclerSpotOrder, "field 'recyclerSpotOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpotCheckFragment target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSpotOrderNoData = null;
    target.refreshSpotOrder = null;
    target.recyclerSpotOrder = null;
  }
}
