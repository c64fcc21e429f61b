/*
 * Connects AreaDivideActivity's four view fields to the views in its layout and clears them again
 * on unbind. The one-argument constructor looks the views up from the activity window's decor
 * view. unbind may run only once.
 */
package com.zenvavan.badge.fragment.v2.stage.area_divide;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaDivideActivity_ViewBinding implements Unbinder {
  private AreaDivideActivity target;

  public AreaDivideActivity_ViewBinding(AreaDivideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaDivideActivity_ViewBinding(AreaDivideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field, so a layout mismatch surfaces as soon as binding runs.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaDivide = Utils.findRequiredViewAsType(source, R.id.recyclerAreaDivide, "field 'recyclerAreaDivide'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaDivideActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recyclerAreaDivide = null;
  }
}
