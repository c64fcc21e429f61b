/*
 * Connects BeaconManageActivity's annotated fields to the views in its layout and routes clicks on
 * layoutSelectBuilding to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling the fields and removing the listener, and a second call throws.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeaconManageActivity_ViewBinding implements Unbinder {
  private BeaconManageActivity target;

  private View layoutSelectBuildingView;

  public BeaconManageActivity_ViewBinding(BeaconManageActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BeaconManageActivity_ViewBinding(final BeaconManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class; the quoted description
    // names the field in the error raised when the view is missing.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textBuilding = Utils.findRequiredViewAsType(source, R.id.textBuilding, "field 'textBuilding'", TextView.class);
    target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layoutNoDevice, "field 'layoutNoDevice'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "method 'onViewClicked'");
    // Kept so unbind can remove the listener again.
    layoutSelectBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BeaconManageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textBuilding = null;
    target.layoutNoDevice = null;
    target.refreshLayout = null;
    target.recyclerDevice = null;

    // Removing the listener drops the reference its inner class holds to the activity.
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
  }
}
