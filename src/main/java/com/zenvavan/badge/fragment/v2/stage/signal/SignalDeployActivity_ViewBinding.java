/*
 * Binds SignalDeployActivity's annotated view fields to views looked up by id, and clears them
 * again on unbind. The constructor finds each required view in the source view, checks its type
 * and assigns it to the activity's field. unbind nulls those fields and can run only once per
 * binding.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignalDeployActivity_ViewBinding implements Unbinder {
  private SignalDeployActivity target;

  public SignalDeployActivity_ViewBinding(SignalDeployActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignalDeployActivity_ViewBinding(SignalDeployActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType fail, naming the field
    // in its message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutSignalException = Utils.findRequiredViewAsType(source, R.id.layoutSignalException, "field 'layoutSignalException'", LinearLayout.class);
    target.layoutSignalNormal = Utils.findRequiredViewAsType(source, R.id.layoutSignalNormal, "field 'layoutSignalNormal'", LinearLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleSignalInstall = Utils.findRequiredViewAsType(source, R.id.recycleSignalInstall, "field 'recycleSignalInstall'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignalDeployActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutSignalException = null;
    target.layoutSignalNormal = null;
    target.layoutNoData = null;
    target.refreshLayout = null;
    target.recycleSignalInstall = null;
  }
}
