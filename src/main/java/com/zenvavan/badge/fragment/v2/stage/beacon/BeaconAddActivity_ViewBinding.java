/*
 * Connects BeaconAddActivity's @BindView fields and @OnClick method to views. The constructor
 * finds titleBar, textDeviceId, layoutScan and btnConfirm in the source view and routes both
 * clickable views to onViewClicked through DebouncingOnClickListener. unbind reverses all of this.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconAddActivity_ViewBinding implements Unbinder {
  private BeaconAddActivity target;

  private View view7f080269;

  private View view7f080085;

  public BeaconAddActivity_ViewBinding(BeaconAddActivity target) {
    // With no source view, the window's decor view is searched, so this form needs the activity's
    // content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BeaconAddActivity_ViewBinding(final BeaconAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layoutScan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
    // The views are kept in fields so that unbind can remove their listeners.
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeaconAddActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textDeviceId = null;
    target.layoutScan = null;

    view7f080269.setOnClickListener(null);
    view7f080269 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
  }
}
