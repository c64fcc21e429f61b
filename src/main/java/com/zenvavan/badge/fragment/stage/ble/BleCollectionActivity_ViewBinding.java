/*
 * Connects BleCollectionActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, failing when one is absent. It gives the three clickable
 * views debouncing listeners that all call onViewClicked. unbind clears the fields and listeners
 * and may be called only once.
 */
package com.zenvavan.badge.fragment.stage.ble;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BleCollectionActivity_ViewBinding implements Unbinder {
  private BleCollectionActivity target;

  private View viewTextSearch;

  private View viewLayoutSelectMap;

  private View viewLayoutSelectGarageArea;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set.
   */
  public BleCollectionActivity_ViewBinding(BleCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps each clickable view in a field so that unbind can remove its listener later.
   */
  public BleCollectionActivity_ViewBinding(final BleCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textMap = Utils.findRequiredViewAsType(source, R.id.textMap, "field 'textMap'", TextView.class);
    target.recyclerBle = Utils.findRequiredViewAsType(source, R.id.recyclerBle, "field 'recyclerBle'", RecyclerView.class);
    target.textGarageArea = Utils.findRequiredViewAsType(source, R.id.textGarageArea, "field 'textGarageArea'", TextView.class);
    target.editLayerPosition = Utils.findRequiredViewAsType(source, R.id.editLayerPosition, "field 'editLayerPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textSearch, "method 'onViewClicked'");
    viewTextSearch = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on search starts
    // only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectMap, "method 'onViewClicked'");
    viewLayoutSelectMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectGarageArea, "method 'onViewClicked'");
    viewLayoutSelectGarageArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    BleCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textMap = null;
    target.recyclerBle = null;
    target.textGarageArea = null;
    target.editLayerPosition = null;

    // Removing the listeners drops the activity reference that each anonymous listener holds.
    viewTextSearch.setOnClickListener(null);
    viewTextSearch = null;
    viewLayoutSelectMap.setOnClickListener(null);
    viewLayoutSelectMap = null;
    viewLayoutSelectGarageArea.setOnClickListener(null);
    viewLayoutSelectGarageArea = null;
  }
}
