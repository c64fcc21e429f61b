/*
 * Fills the activity's seven annotated view fields from a root view and sends clicks on the
 * building selector and the start button to onViewClicked. unbind undoes both steps. Each lookup
 * uses findRequiredView, which throws when the id is absent. Each click listener is a
 * DebouncingOnClickListener, which drops a click that arrives right after another.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class OptimizeWifiActivity_ViewBinding implements Unbinder {
  private OptimizeWifiActivity target;

  private View layoutSelectBuildingView;

  private View textStartOptimizeView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  public OptimizeWifiActivity_ViewBinding(OptimizeWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptimizeWifiActivity_ViewBinding(final OptimizeWifiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textBuilding = Utils.findRequiredViewAsType(source, R.id.textBuilding, "field 'textBuilding'", TextView.class);
    target.recyclerOptimize = Utils.findRequiredViewAsType(source, R.id.recyclerOptimize, "field 'recyclerOptimize'", RecyclerView.class);
    target.layoutCountInfo = Utils.findRequiredViewAsType(source, R.id.layoutCountInfo, "field 'layoutCountInfo'", LinearLayout.class);
    target.textRed = Utils.findRequiredViewAsType(source, R.id.textRed, "field 'textRed'", TextView.class);
    target.textOrange = Utils.findRequiredViewAsType(source, R.id.textOrange, "field 'textOrange'", TextView.class);
    target.textBlack = Utils.findRequiredViewAsType(source, R.id.textBlack, "field 'textBlack'", TextView.class);
    // Both clickable views are kept in fields so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "method 'onViewClicked'");
    layoutSelectBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textStartOptimize, "method 'onViewClicked'");
    textStartOptimizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptimizeWifiActivity target = this.target;
    // A second call throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textBuilding = null;
    target.recyclerOptimize = null;
    target.layoutCountInfo = null;
    target.textRed = null;
    target.textOrange = null;
    target.textBlack = null;

    // Clearing the listeners removes the views' references to the activity held through the
    // captured target.
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
    textStartOptimizeView.setOnClickListener(null);
    textStartOptimizeView = null;
  }
}
