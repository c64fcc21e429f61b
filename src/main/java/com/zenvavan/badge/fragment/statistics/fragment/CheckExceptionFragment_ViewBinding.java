/*
 * Binds the fragment's empty-data layout, pull-to-refresh container and exception list from a
 * given root view into its fields, and nulls them again on unbind. Each binding instance serves
 * one target; after unbind it holds none, so a second unbind throws.
 */
package com.zenvavan.badge.fragment.statistics.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckExceptionFragment_ViewBinding implements Unbinder {
  private CheckExceptionFragment target;

  @UiThread
  public CheckExceptionFragment_ViewBinding(CheckExceptionFragment target, View source) {
    this.target = target;

    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerCheckException = Utils.findRequiredViewAsType(source, R.id.recyclerCheckException, "field 'recyclerCheckException'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckExceptionFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerCheckException = null;
  }
}
