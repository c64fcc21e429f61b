/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup requires the view to exist with the given type, and
 * otherwise fails with the field name in the message.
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

public class ActionExceptionFragment_ViewBinding implements Unbinder {
  private ActionExceptionFragment target;

  @UiThread
  public ActionExceptionFragment_ViewBinding(ActionExceptionFragment target, View source) {
    this.target = target;

    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerActionException = Utils.findRequiredViewAsType(source, R.id.recyclerActionException, "field 'recyclerActionException'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionExceptionFragment target = this.target;
    // A second unbind call throws, since target is nulled after the first. Clearing the fields
    // stops the fragment from holding on to its views after they are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerActionException = null;
  }
}
