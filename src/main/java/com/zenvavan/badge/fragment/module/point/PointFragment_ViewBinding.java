/*
 * Binds PointFragment's view fields to the views found by id in the given root and routes clicks
 * on the settings layout and the reload text to onViewClicked. Each lookup is required and typed,
 * so a missing or wrongly typed view fails in the constructor. unbind() undoes this once: it nulls
 * the fields and detaches the listeners, and a second call throws.
 */
package com.zenvavan.badge.fragment.module.point;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointFragment_ViewBinding implements Unbinder {
  private PointFragment target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View layoutSettingView;
  private View textReloadView;

  public PointFragment_ViewBinding(final PointFragment target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.layoutBaseTask = Utils.findRequiredViewAsType(source, R.id.layoutBaseTask, "field 'layoutBaseTask'", LinearLayout.class);
    target.layoutAwardTask = Utils.findRequiredViewAsType(source, R.id.layoutAwardTask, "field 'layoutAwardTask'", LinearLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerBaseTask = Utils.findRequiredViewAsType(source, R.id.recyclerBaseTask, "field 'recyclerBaseTask'", RecyclerView.class);
    target.recyclerAwardTask = Utils.findRequiredViewAsType(source, R.id.recyclerAwardTask, "field 'recyclerAwardTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSetting, "method 'onViewClicked'");
    layoutSettingView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so one quick double tap
    // cannot open settings or start a reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textReload, "method 'onViewClicked'");
    textReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PointFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.layoutBaseTask = null;
    target.layoutAwardTask = null;
    target.layoutNoData = null;
    target.layoutNoNet = null;
    target.refreshLayout = null;
    target.recyclerBaseTask = null;
    target.recyclerAwardTask = null;

    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    textReloadView.setOnClickListener(null);
    textReloadView = null;
  }
}
