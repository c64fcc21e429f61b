/*
 * Finds the fragment's no-data layout, refresh layout and list in the inflated view by id and
 * assigns them to its fields, failing at once if any is missing or of the wrong type; unbind
 * clears those fields again.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverParkDetailFragment_ViewBinding implements Unbinder {
  private AreaCoverParkDetailFragment target;

  @UiThread
  public AreaCoverParkDetailFragment_ViewBinding(AreaCoverParkDetailFragment target, View source) {
    this.target = target;

    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCoverParkDetailFragment target = this.target;
    // A second unbind call throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;
  }
}
