/*
 * Connects a DeviceAddActivity to its layout. The constructor looks up each required view by id
 * and stores typed references in the activity's fields. It sends clicks from six views to the
 * activity's single onViewClicked handler, which must tell them apart by the view it receives.
 * Every clickable view is also kept in a private field so that unbind can detach its listener.
 * Unbind may be called only once, and afterwards the activity's view fields are null.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class DeviceAddActivity_ViewBinding implements Unbinder {
  private DeviceAddActivity target;

  /**
   * Clickable views are held here so that unbind can remove their listeners. Three of them (badge
   * type, station and confirm) have no matching field on the activity and can be reached only
   * through these.
   */
  private View layoutCleanView;

  private View layoutSelectStationPersonView;

  private View layoutCleanPersonView;

  private View layoutSelectBadgeTypeView;

  private View layoutSelectStationView;

  private View btnConfirmView;

  /**
   * The window's decor view is used as the lookup root, so every id must exist somewhere in the
   * activity's view hierarchy.
   */
  public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class. The
    // description string is used only in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textBadgeType = Utils.findRequiredViewAsType(source, R.id.textBadgeType, "field 'textBadgeType'", TextView.class);
    target.editDeviceId = Utils.findRequiredViewAsType(source, R.id.editDeviceId, "field 'editDeviceId'", EditText.class);
    target.textStation = Utils.findRequiredViewAsType(source, R.id.textStation, "field 'textStation'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    // A view that is both a field and a click target is fetched once, cast into the field, and
    // then given its listener, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    layoutCleanView = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards the clicked view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectStationPerson, "field 'layoutSelectStationPerson' and method 'onViewClicked'");
    target.layoutSelectStationPerson = Utils.castView(view, R.id.layoutSelectStationPerson, "field 'layoutSelectStationPerson'", LinearLayout.class);
    layoutSelectStationPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPerson = Utils.findRequiredViewAsType(source, R.id.textPerson, "field 'textPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCleanPerson, "field 'layoutCleanPerson' and method 'onViewClicked'");
    target.layoutCleanPerson = Utils.castView(view, R.id.layoutCleanPerson, "field 'layoutCleanPerson'", RelativeLayout.class);
    layoutCleanPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageArrowPerson = Utils.findRequiredViewAsType(source, R.id.imageArrowPerson, "field 'imageArrowPerson'", ImageView.class);
    // Only a listener is attached here, because the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.layoutSelectBadgeType, "method 'onViewClicked'");
    layoutSelectBadgeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectStation, "method 'onViewClicked'");
    layoutSelectStationView = view;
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
  public void unbind() {
    DeviceAddActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.mTitleBar = null;
    target.textBadgeType = null;
    target.editDeviceId = null;
    target.textStation = null;
    target.editName = null;
    target.layoutClean = null;
    target.imageArrow = null;
    target.layoutSelectStationPerson = null;
    target.textPerson = null;
    target.layoutCleanPerson = null;
    target.imageArrowPerson = null;

    // Removing the listeners stops the views from keeping the activity reachable, because each
    // anonymous listener captures target.
    layoutCleanView.setOnClickListener(null);
    layoutCleanView = null;
    layoutSelectStationPersonView.setOnClickListener(null);
    layoutSelectStationPersonView = null;
    layoutCleanPersonView.setOnClickListener(null);
    layoutCleanPersonView = null;
    layoutSelectBadgeTypeView.setOnClickListener(null);
    layoutSelectBadgeTypeView = null;
    layoutSelectStationView.setOnClickListener(null);
    layoutSelectStationView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
