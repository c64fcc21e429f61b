/*
 * Binds SpotPositionFragment's empty-state layout, refresh layout and recycler view from the
 * fragment's inflated view, and clears them on unbind.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpotPositionFragment_ViewBinding implements Unbinder {
  private SpotPositionFragment target;

  /**
   * The source is the fragment's root view. Each lookup fails with the field name if the ID is
   * missing or the view has the wrong type.
   */
  public SpotPositionFragment_ViewBinding(SpotPositionFragment target, View source) {
    this.target = target;

    target.layoutNoDataPosition = Utils.findRequiredViewAsType(source, R.id.layoutNoDataPosition, "field 'layoutNoDataPosition'", LinearLayout.class);
    target.refreshPosition = Utils.findRequiredViewAsType(source, R.id.refreshPosition, "field 'refreshPosition'", SmartRefreshLayout.class);
    target.recyclerPosition = Utils.findRequiredViewAsType(source, R.id.recyclerPosition, "field 'recyclerPosition'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpotPositionFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoDataPosition = null;
    target.refreshPosition = null;
    target.recyclerPosition = null;
  }
}
