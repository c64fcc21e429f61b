/*
 * Binds the fragment's no-data layout, refresh layout and RecyclerView fields to their views by
 * resource id, and clears those fields again on unbind.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverGarageDetailFragment_ViewBinding implements Unbinder {
  private AreaCoverGarageDetailFragment target;

  public AreaCoverGarageDetailFragment_ViewBinding(AreaCoverGarageDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted field
    // name is used in that error message.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaCoverGarageDetailFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the views after unbind.
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;
  }
}
