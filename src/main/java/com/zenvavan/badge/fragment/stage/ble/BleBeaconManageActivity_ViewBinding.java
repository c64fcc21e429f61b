/*
 * Looks up the manage screen's title bar, empty-state layout, refresh layout and recycler by id
 * under the given root and assigns them to BleBeaconManageActivity's fields. It binds no click
 * listeners, so unbind only has to null those four fields, and it throws if called a second time.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BleBeaconManageActivity_ViewBinding implements Unbinder {
  private BleBeaconManageActivity target;

  @UiThread
  public BleBeaconManageActivity_ViewBinding(BleBeaconManageActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleBeaconManageActivity_ViewBinding(BleBeaconManageActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layoutNoDevice, "field 'layoutNoDevice'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleBeaconManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind reach the exception above.
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoDevice = null;
    target.refreshLayout = null;
    target.recyclerDevice = null;
  }
}
