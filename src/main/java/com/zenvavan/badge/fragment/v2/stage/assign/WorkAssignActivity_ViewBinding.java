/*
 * Binds the four view fields of WorkAssignActivity to views looked up by id under a given root
 * view, which defaults to the window's decor view, and clears them on unbind. Each lookup is
 * required, so a layout that lacks one of the ids, or holds a view of the wrong type under it,
 * fails at bind time.
 */
package com.zenvavan.badge.fragment.v2.stage.assign;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkAssignActivity_ViewBinding implements Unbinder {
  private WorkAssignActivity target;

  public WorkAssignActivity_ViewBinding(WorkAssignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAssignActivity_ViewBinding(WorkAssignActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerWorkAssign = Utils.findRequiredViewAsType(source, R.id.recyclerWorkAssign, "field 'recyclerWorkAssign'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkAssignActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerWorkAssign = null;
  }
}
