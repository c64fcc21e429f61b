/*
 * Binds WifiCollectionNewActivity's layout. The constructor assigns seventeen activity fields from
 * views found by id and gives six views, starting with the search text, debounced listeners that
 * all call onViewClicked with the tapped view. unbind reverses this once: it nulls the fields,
 * then strips the listeners through the references saved here.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class WifiCollectionNewActivity_ViewBinding implements Unbinder {
  /**
   * A null here means the bindings were cleared, and unbind then throws.
   */
  private WifiCollectionNewActivity target;

  /**
   * Kept solely so unbind can remove the listener from each of the six clickable views.
   */
  private View textSearchView;

  private View layoutSelectBuildingView;

  private View layoutSelectGarageAreaView;

  private View layoutSelectBuildingMapView;

  private View layoutSelectGarageMapView;

  private View textUsePolicyView;

  public WifiCollectionNewActivity_ViewBinding(WifiCollectionNewActivity target) {
    // The decor view as root means the layout must already be set on the activity, or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WifiCollectionNewActivity_ViewBinding(final WifiCollectionNewActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException naming the quoted
    // field, so no partial binding goes unnoticed.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.imageSelectBuildingMap = Utils.findRequiredViewAsType(source, R.id.imageSelectBuildingMap, "field 'imageSelectBuildingMap'", ImageView.class);
    target.imageSelectGarageMap = Utils.findRequiredViewAsType(source, R.id.imageSelectGarageMap, "field 'imageSelectGarageMap'", ImageView.class);
    // textSearch is found once as a View, cast for the field, and reused as the listener host and
    // saved reference.
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", TextView.class);
    textSearchView = view;
    // Captures the constructor's final target, so unbind must detach this listener to break the
    // link to the activity. Debouncing drops a second click that comes before the first one's
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
    target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
    layoutSelectBuildingView = view;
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
    target.textSatelliteNumber = Utils.findRequiredViewAsType(source, R.id.textSatelliteNumber, "field 'textSatelliteNumber'", TextView.class);
    target.layoutGarageShowing = Utils.findRequiredViewAsType(source, R.id.layoutGarageShowing, "field 'layoutGarageShowing'", LinearLayout.class);
    target.layoutBuildingShowing = Utils.findRequiredViewAsType(source, R.id.layoutBuildingShowing, "field 'layoutBuildingShowing'", LinearLayout.class);
    target.recyclerGaragePosition = Utils.findRequiredViewAsType(source, R.id.recyclerGaragePosition, "field 'recyclerGaragePosition'", RecyclerView.class);
    target.textGarageAreaName = Utils.findRequiredViewAsType(source, R.id.textGarageAreaName, "field 'textGarageAreaName'", TextView.class);
    target.layoutGarageSelectInfo = Utils.findRequiredViewAsType(source, R.id.layoutGarageSelectInfo, "field 'layoutGarageSelectInfo'", LinearLayout.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    // The two map views and the policy text are click-only and get no activity field; the saved
    // reference is the only handle for unbind.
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
  }

  @Override
  public void unbind() {
    WifiCollectionNewActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target lets these fields be cleared even though this.target was nulled
    // above.
    target.mTitleBar = null;
    target.imageSelectBuildingMap = null;
    target.imageSelectGarageMap = null;
    target.textSearch = null;
    target.textFloor = null;
    target.layoutSelectBuilding = null;
    target.textGarageArea = null;
    target.layoutSelectGarageArea = null;
    target.recyclerFloorPosition = null;
    target.textSatelliteNumber = null;
    target.layoutGarageShowing = null;
    target.layoutBuildingShowing = null;
    target.recyclerGaragePosition = null;
    target.textGarageAreaName = null;
    target.layoutGarageSelectInfo = null;
    target.textNoData = null;
    target.layoutNoData = null;

    // Each listener is removed before its reference is dropped, because after nulling there would
    // be no way to reach the view again.
    textSearchView.setOnClickListener(null);
    textSearchView = null;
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
  }
}
