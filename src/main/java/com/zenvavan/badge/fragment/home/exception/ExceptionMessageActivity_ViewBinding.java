/*
 * Connects ExceptionMessageActivity's four view fields to views in its layout, and clears those
 * fields again on unbind.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExceptionMessageActivity_ViewBinding implements Unbinder {
  private ExceptionMessageActivity target;

  public ExceptionMessageActivity_ViewBinding(ExceptionMessageActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExceptionMessageActivity_ViewBinding(ExceptionMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
    target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExceptionMessageActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoMessage = null;
    target.refreshMessageLayout = null;
    target.recyclerMessage = null;
  }
}
