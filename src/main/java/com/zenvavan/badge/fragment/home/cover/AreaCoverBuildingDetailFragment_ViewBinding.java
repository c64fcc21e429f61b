/*
 * ButterKnife binding for the fragment's three @BindView fields: the constructor looks each view
 * up in the inflated layout and assigns it, and unbind clears them.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverBuildingDetailFragment_ViewBinding implements Unbinder {
  private AreaCoverBuildingDetailFragment target;

  public AreaCoverBuildingDetailFragment_ViewBinding(AreaCoverBuildingDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaCoverBuildingDetailFragment target = this.target;
    // A second unbind fails fast instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after the layout is torn
    // down.
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;
  }
}
