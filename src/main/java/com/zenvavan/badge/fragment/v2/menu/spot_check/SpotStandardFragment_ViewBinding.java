/*
 * Binds the three SpotStandardFragment views by id from the inflated layout and clears them on
 * unbind. findRequiredViewAsType fails with an exception if an id is missing or has the wrong view
 * type.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpotStandardFragment_ViewBinding implements Unbinder {
  private SpotStandardFragment target;

  public SpotStandardFragment_ViewBinding(SpotStandardFragment target, View source) {
    this.target = target;

    target.layoutNoDataStandard = Utils.findRequiredViewAsType(source, R.id.layoutNoDataStandard, "field 'layoutNoDataStandard'", LinearLayout.class);
    target.refreshStandard = Utils.findRequiredViewAsType(source, R.id.refreshStandard, "field 'refreshStandard'", SmartRefreshLayout.class);
    target.recyclerStandard = Utils.findRequiredViewAsType(source, R.id.recyclerStandard, "field 'recyclerStandard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpotStandardFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the destroyed view hierarchy.
    target.layoutNoDataStandard = null;
    target.refreshStandard = null;
    target.recyclerStandard = null;
  }
}
