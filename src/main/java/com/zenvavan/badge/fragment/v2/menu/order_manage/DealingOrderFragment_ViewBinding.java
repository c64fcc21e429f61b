/*
 * Finds the three views of DealingOrderFragment's layout by id under the given root view and
 * assigns them to the fragment's @BindView fields. findRequiredViewAsType fails if a view is
 * missing or has the wrong type. unbind sets those fields and its own target to null.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealingOrderFragment_ViewBinding implements Unbinder {
  private DealingOrderFragment target;

  public DealingOrderFragment_ViewBinding(DealingOrderFragment target, View source) {
    this.target = target;

    target.layoutDealingOrderNoData = Utils.findRequiredViewAsType(source, R.id.layoutDealingOrderNoData, "field 'layoutDealingOrderNoData'", LinearLayout.class);
    target.refreshDealingOrder = Utils.findRequiredViewAsType(source, R.id.refreshDealingOrder, "field 'refreshDealingOrder'", SmartRefreshLayout.class);
    target.recyclerDealingOrder = Utils.findRequiredViewAsType(source, R.id.recyclerDealingOrder, "field 'recyclerDealingOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealingOrderFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDealingOrderNoData = null;
    target.refreshDealingOrder = null;
    target.recyclerDealingOrder = null;
  }
}
