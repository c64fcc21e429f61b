/*
 * Binds the beacon add screen's views to fields of BleBeaconAddActivity and sends clicks on four
 * views to its single onViewClicked handler. The constructor looks up each view by id under the
 * given root, which fails if a view is absent or of the wrong type. It stores each view in the
 * activity and also keeps the clickable views in its own fields. unbind undoes this exactly once:
 * it nulls the activity's fields, detaches the four listeners and rejects a second call.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BleBeaconAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private BleBeaconAddActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, including the map selector
   * and confirm button, which have no activity field.
   */
  private View layoutSelectBuildingView;

  private View layoutSelectGarageAreaView;

  private View layoutSelectMapView;

  private View btnConfirmView;

  @UiThread
  public BleBeaconAddActivity_ViewBinding(BleBeaconAddActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleBeaconAddActivity_ViewBinding(final BleBeaconAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textMap = Utils.findRequiredViewAsType(source, R.id.textMap, "field 'textMap'", TextView.class);
    target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
    target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
    layoutSelectBuildingView = view;
    // The debouncing listener ignores a click that arrives before the re-enable task posted by an
    // earlier click has run, so a fast double tap reaches onViewClicked once. Every listener
    // passes the clicked view, which is how onViewClicked tells the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textGarageArea = Utils.findRequiredViewAsType(source, R.id.textGarageArea, "field 'textGarageArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea' and method 'onViewClicked'");
    target.layoutSelectGarageArea = Utils.castView(view, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea'", LinearLayout.class);
    layoutSelectGarageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDeviceId = Utils.findRequiredViewAsType(source, R.id.editDeviceId, "field 'editDeviceId'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.editLocation, "field 'editLocation'", EditText.class);
    // Map selector and confirm button are bound only for clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.layoutSelectMap, "method 'onViewClicked'");
    layoutSelectMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleBeaconAddActivity target = this.target;
    // A second unbind fails here rather than clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textMap = null;
    target.textFloor = null;
    target.layoutSelectBuilding = null;
    target.textGarageArea = null;
    target.layoutSelectGarageArea = null;
    target.editDeviceId = null;
    target.editName = null;
    target.editLocation = null;

    // Detaching the listeners drops their captured reference to the activity, which would
    // otherwise stay reachable from these views.
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
    layoutSelectGarageAreaView.setOnClickListener(null);
    layoutSelectGarageAreaView = null;
    layoutSelectMapView.setOnClickListener(null);
    layoutSelectMapView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
