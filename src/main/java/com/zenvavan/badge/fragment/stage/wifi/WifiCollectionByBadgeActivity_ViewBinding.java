/*
 * Connects WifiCollectionByBadgeActivity to its layout. The constructor finds each view by
 * resource id, stores seventeen of them in the activity's fields, and gives seven views debounced
 * click listeners that all forward to the activity's one onViewClicked method. The binding keeps
 * its own references to those seven views so that unbind can later detach the listeners and null
 * the activity's fields. Binding must happen after the layout exists, and unbind may run only
 * once.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class WifiCollectionByBadgeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how unbind detects that it
   * already ran.
   */
  private WifiCollectionByBadgeActivity target;

  /**
   * These seven fields hold the clickable views only so unbind can remove their listeners.
   */
  private View layoutSelectBuildingView;

  private View layoutSelectGarageAreaView;

  private View layoutSelectBuildingMapView;

  private View layoutSelectGarageMapView;

  private View textUsePolicyView;

  private View layoutConfirmView;

  private View layoutCollectionCheckView;

  public WifiCollectionByBadgeActivity_ViewBinding(WifiCollectionByBadgeActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole activity window;
    // if the content view is not set yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public WifiCollectionByBadgeActivity_ViewBinding(final WifiCollectionByBadgeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given field description,
    // when the id is missing or the view has another class. A layout that drops or retypes a view
    // therefore fails here, and later fields stay unset.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTitleBarTop = Utils.findRequiredViewAsType(source, R.id.titleBarTop, "field 'mTitleBarTop'", TitleBar.class);
    target.layoutNoticePage = Utils.findRequiredViewAsType(source, R.id.layoutNoticePage, "field 'layoutNoticePage'", RelativeLayout.class);
    target.imageSelectBuildingMap = Utils.findRequiredViewAsType(source, R.id.imageSelectBuildingMap, "field 'imageSelectBuildingMap'", ImageView.class);
    target.imageSelectGarageMap = Utils.findRequiredViewAsType(source, R.id.imageSelectGarageMap, "field 'imageSelectGarageMap'", ImageView.class);
    target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
    target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
    layoutSelectBuildingView = view;
    // The listener calls the final constructor parameter, not this.target, so it keeps the
    // activity reachable until unbind removes it. The debouncing base drops a click that arrives
    // before the previous click's posted re-enable has run, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textGarageArea = Utils.findRequiredViewAsType(source, R.id.textGarageArea, "field 'textGarageArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea' and method 'onViewClicked'");
    target.layoutSelectGarageArea = Utils.castView(view, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea'", LinearLayout.class);
    layoutSelectGarageAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerFloorPosition = Utils.findRequiredViewAsType(source, R.id.recyclerFloorPosition, "field 'recyclerFloorPosition'", RecyclerView.class);
    target.layoutGarageShowing = Utils.findRequiredViewAsType(source, R.id.layoutGarageShowing, "field 'layoutGarageShowing'", LinearLayout.class);
    target.layoutBuildingShowing = Utils.findRequiredViewAsType(source, R.id.layoutBuildingShowing, "field 'layoutBuildingShowing'", LinearLayout.class);
    target.recyclerGaragePosition = Utils.findRequiredViewAsType(source, R.id.recyclerGaragePosition, "field 'recyclerGaragePosition'", RecyclerView.class);
    target.textGarageAreaName = Utils.findRequiredViewAsType(source, R.id.textGarageAreaName, "field 'textGarageAreaName'", TextView.class);
    target.layoutGarageSelectInfo = Utils.findRequiredViewAsType(source, R.id.layoutGarageSelectInfo, "field 'layoutGarageSelectInfo'", LinearLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    // These last five views are click-only. The activity has no field for them, so this binding
    // holds the only reference unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.layoutSelectBuildingMap, "method 'onViewClicked'");
    layoutSelectBuildingMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectGarageMap, "method 'onViewClicked'");
    layoutSelectGarageMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUsePolicy, "method 'onViewClicked'");
    textUsePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutConfirm, "method 'onViewClicked'");
    layoutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCollectionCheck, "method 'onViewClicked'");
    layoutCollectionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WifiCollectionByBadgeActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Copying target to a local first lets these fields be reset after this.target is already
    // null; activity code reading them afterward sees null.
    target.mTitleBar = null;
    target.mTitleBarTop = null;
    target.layoutNoticePage = null;
    target.imageSelectBuildingMap = null;
    target.imageSelectGarageMap = null;
    target.textFloor = null;
    target.layoutSelectBuilding = null;
    target.textGarageArea = null;
    target.layoutSelectGarageArea = null;
    target.recyclerFloorPosition = null;
    target.layoutGarageShowing = null;
    target.layoutBuildingShowing = null;
    target.recyclerGaragePosition = null;
    target.textGarageAreaName = null;
    target.layoutGarageSelectInfo = null;
    target.textNoData = null;
    target.layoutNoData = null;

    // Removing each listener releases its closure over the activity; nulling the field then
    // releases the view.
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
    layoutSelectGarageAreaView.setOnClickListener(null);
    layoutSelectGarageAreaView = null;
    layoutSelectBuildingMapView.setOnClickListener(null);
    layoutSelectBuildingMapView = null;
    layoutSelectGarageMapView.setOnClickListener(null);
    layoutSelectGarageMapView = null;
    textUsePolicyView.setOnClickListener(null);
    textUsePolicyView = null;
    layoutConfirmView.setOnClickListener(null);
    layoutConfirmView = null;
    layoutCollectionCheckView.setOnClickListener(null);
    layoutCollectionCheckView = null;
  }
}
