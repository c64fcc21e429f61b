/*
 * Fills the fragment's three @BindView fields from the inflated view by id, and sets them back to
 * null on unbind.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExceptionFragment_ViewBinding implements Unbinder {
  private ExceptionFragment target;

  public ExceptionFragment_ViewBinding(ExceptionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has a different
    // type, and the quoted field name is used in that error.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerExceptionInfo = Utils.findRequiredViewAsType(source, R.id.recyclerExceptionInfo, "field 'recyclerExceptionInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExceptionFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerExceptionInfo = null;
  }
}
