/*
 * Connects the four @BindView fields of NoLocationListActivity to views looked up by id, and sets
 * them back to null on unbind. findRequiredViewAsType throws if an id is missing or has the wrong
 * type, and the description string names the field in that error.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoLocationListActivity_ViewBinding implements Unbinder {
  private NoLocationListActivity target;

  public NoLocationListActivity_ViewBinding(NoLocationListActivity target) {
    // Searches the activity's window decor view, so the content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public NoLocationListActivity_ViewBinding(NoLocationListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerNoLocation = Utils.findRequiredViewAsType(source, R.id.recyclerNoLocation, "field 'recyclerNoLocation'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoLocationListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.refreshLayout = null;
    target.recyclerNoLocation = null;
    target.layoutNoData = null;
  }
}
