/*
 * Looks up BlackListActivity's views under a root view, stores them in the activity's fields, and
 * routes clicks on textDoCollection and layoutSelectBuilding to the activity's onViewClicked. The
 * constructor does all binding in one pass. unbind() reverses it once by clearing the fields and
 * both click listeners; a second call throws.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

/**
 * Binds the annotated views of BlackListActivity and wires its click handler.
 */
public class BlackListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the bindings as already
   * released.
   */
  private BlackListActivity target;

  /**
   * Kept only so unbind() can remove the click listener, since layoutSelectBuilding has no field
   * in the activity.
   */
  private View layoutSelectBuildingView;

  private View textDoCollectionView;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textBuilding = Utils.findRequiredViewAsType(source, R.id.textBuilding, "field 'textBuilding'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.textDoCollection, "field 'textDoCollection' and method 'onViewClicked'");
    target.textDoCollection = Utils.castView(view, R.id.textDoCollection, "field 'textDoCollection'", TextView.class);
    textDoCollectionView = view;
    // After one debouncing listener fires, every debouncing listener ignores clicks until the main
    // thread runs its next posted task, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerBlackListWifi1 = Utils.findRequiredViewAsType(source, R.id.recyclerBlackListWifi1, "field 'recyclerBlackListWifi1'", RecyclerView.class);
    target.recyclerBlackListWifi2 = Utils.findRequiredViewAsType(source, R.id.recyclerBlackListWifi2, "field 'recyclerBlackListWifi2'", RecyclerView.class);
    target.textResultTitle1 = Utils.findRequiredViewAsType(source, R.id.textResultTitle1, "field 'textResultTitle1'", TextView.class);
    target.textResultTitle2 = Utils.findRequiredViewAsType(source, R.id.textResultTitle2, "field 'textResultTitle2'", TextView.class);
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
    BlackListActivity target = this.target;
    // A second unbind() fails here instead of clearing already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textBuilding = null;
    target.textDoCollection = null;
    target.recyclerBlackListWifi1 = null;
    target.recyclerBlackListWifi2 = null;
    target.textResultTitle1 = null;
    target.textResultTitle2 = null;

    // Removing the listeners drops the references to the activity that the views would otherwise
    // hold.
    textDoCollectionView.setOnClickListener(null);
    textDoCollectionView = null;
    layoutSelectBuildingView.setOnClickListener(null);
    layoutSelectBuildingView = null;
  }
}
