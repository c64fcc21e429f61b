/*
 * Connects BeaconEditActivity's fields and click handler to its layout. Three views are only
 * stored as typed fields. layoutScan and layoutCleanBadge are both stored and made clickable,
 * while btnConfirm and layoutSelectBuilding are only made clickable. Each debounced click goes to
 * the single onViewClicked, which receives the tapped view and so must tell the four ids apart.
 * unbind clears the five fields and the four listeners, and throws if called a second time.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconEditActivity_ViewBinding implements Unbinder {
  private BeaconEditActivity target;

  /**
   * These four View references keep the clickable views so unbind can detach their listeners, even
   * for views the activity holds no field for.
   */
  private View layoutScanView;

  private View layoutCleanBadgeView;

  private View btnConfirmView;

  private View layoutSelectBuildingView;

  public BeaconEditActivity_ViewBinding(BeaconEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeaconEditActivity_ViewBinding(final BeaconEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
    target.editDeviceId = Utils.findRequiredViewAsType(source, R.id.editDeviceId, "field 'editDeviceId'", EditText.class);
    // The view is found once and then cast, so the same instance serves both the field and the
    // click listener; a view of another type throws.
    view = Utils.findRequiredView(source, R.id.layoutScan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCleanBadge, "field 'layoutCleanBadge' and method 'onViewClicked'");
    target.layoutCleanBadge = Utils.castView(view, R.id.layoutCleanBadge, "field 'layoutCleanBadge'", LinearLayout.class);
    layoutCleanBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnConfirm and layoutSelectBuilding below are click-only and get no activity field.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "method 'onViewClicked'");
    layoutSelectBuildingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeaconEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textFloor = null;
    target.editDeviceId = null;
    target.layoutScan = null;
    target.layoutCleanBadge = null;

    // Detaching the listeners stops these views from holding listeners that capture the activity.
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    layoutCleanBadgeView.setOnClickListener(null);
    layoutCleanBadgeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
  }
}
