/*
 * Butter Knife binding for SelectProjectActivity. The constructor finds the title bar and the
 * project list in the given view, or in the window's decor view by default, and assigns them to
 * the activity's fields. unbind clears those fields and can run only once.
 */
package com.zenvavan.badge.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  private SelectProjectActivity target;

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails right here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerProject = Utils.findRequiredViewAsType(source, R.id.recyclerProject, "field 'recyclerProject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectProjectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerProject = null;
  }
}
