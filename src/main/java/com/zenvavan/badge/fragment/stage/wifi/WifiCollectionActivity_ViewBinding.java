/*
 * Binds WifiCollectionActivity's views and sends clicks from seven of them to its onViewClicked
 * method. Four clickable views (the search text, the building and garage-area layouts, and
 * editLayerPosition) are both stored in activity fields and given listeners. Three (the map,
 * reduce and add layouts) only get listeners, and six views are only stored. Private fields keep
 * every clickable view, so unbind can remove its listener after clearing the activity's fields.
 * unbind must run once only, because a second call throws.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class WifiCollectionActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as released, and unbind checks for it.
   */
  private WifiCollectionActivity target;

  /**
   * These private copies let unbind reach each clickable view even after the matching activity
   * field has been nulled.
   */
  private View viewTextSearch;

  private View viewSelectBuilding;

  private View viewSelectGarageArea;

  private View viewEditLayerPosition;

  private View viewSelectMap;

  private View viewReduce;

  private View viewAdd;

  public WifiCollectionActivity_ViewBinding(WifiCollectionActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WifiCollectionActivity_ViewBinding(final WifiCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // A single lookup serves both the field and the listener; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.textSearch, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.textSearch, "field 'textSearch'", TextView.class);
    viewTextSearch = view;
    // Like every listener here, this passes the view to the shared onViewClicked, which must tell
    // the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textMap = Utils.findRequiredViewAsType(source, R.id.textMap, "field 'textMap'", TextView.class);
    target.textFloor = Utils.findRequiredViewAsType(source, R.id.textFloor, "field 'textFloor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
    target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
    viewSelectBuilding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textGarageArea = Utils.findRequiredViewAsType(source, R.id.textGarageArea, "field 'textGarageArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea' and method 'onViewClicked'");
    target.layoutSelectGarageArea = Utils.castView(view, R.id.layoutSelectGarageArea, "field 'layoutSelectGarageArea'", LinearLayout.class);
    viewSelectGarageArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a TextView, so any TextView subclass in the layout satisfies the cast.
    view = Utils.findRequiredView(source, R.id.editLayerPosition, "field 'editLayerPosition' and method 'onViewClicked'");
    target.editLayerPosition = Utils.castView(view, R.id.editLayerPosition, "field 'editLayerPosition'", TextView.class);
    viewEditLayerPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerWifi = Utils.findRequiredViewAsType(source, R.id.recyclerWifi, "field 'recyclerWifi'", RecyclerView.class);
    target.textSatelliteNumber = Utils.findRequiredViewAsType(source, R.id.textSatelliteNumber, "field 'textSatelliteNumber'", TextView.class);
    // The map, reduce and add layouts are click-only; the activity never gets a reference to them.
    view = Utils.findRequiredView(source, R.id.layoutSelectMap, "method 'onViewClicked'");
    viewSelectMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReduce, "method 'onViewClicked'");
    viewReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAdd, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiCollectionActivity target = this.target;
    // Without this check a second call would dereference the listener fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; listener removal below uses the private copies,
    // which do not depend on target.
    target.mTitleBar = null;
    target.textSearch = null;
    target.textMap = null;
    target.textFloor = null;
    target.layoutSelectBuilding = null;
    target.textGarageArea = null;
    target.layoutSelectGarageArea = null;
    target.editLayerPosition = null;
    target.recyclerWifi = null;
    target.textSatelliteNumber = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable.
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
    viewSelectBuilding.setOnClickListener(null);
    viewSelectBuilding = null;
    viewSelectGarageArea.setOnClickListener(null);
    viewSelectGarageArea = null;
    viewEditLayerPosition.setOnClickListener(null);
    viewEditLayerPosition = null;
    viewSelectMap.setOnClickListener(null);
    viewSelectMap = null;
    viewReduce.setOnClickListener(null);
    viewReduce = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
