/*
 * Binds the three views NoDealOrderFragment uses by looking each one up by id in the given root
 * view and writing it into the fragment's field; unbind clears those fields. The required lookups
 * fail if any id is missing from the layout.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoDealOrderFragment_ViewBinding implements Unbinder {
  private NoDealOrderFragment target;

  @UiThread
  public NoDealOrderFragment_ViewBinding(NoDealOrderFragment target, View source) {
    this.target = target;

    target.layoutNoDealOrderNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoDealOrderNoData, "field 'layoutNoDealOrderNoData'", LinearLayout.class);
    target.refreshNoDealOrder = Utils.findRequiredViewAsType(source, R.id.refreshNoDealOrder, "field 'refreshNoDealOrder'", SmartRefreshLayout.class);
    target.recyclerNoDealOrder = Utils.findRequiredViewAsType(source, R.id.recyclerNoDealOrder, "field 'recyclerNoDealOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDealOrderFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoDealOrderNoData = null;
    target.refreshNoDealOrder = null;
    target.recyclerNoDealOrder = null;
  }
}
