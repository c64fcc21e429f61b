/*
 * Connects the activity's annotated fields and its click method to views in its layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. It gives the three date layouts debounced listeners that forward to onViewClicked.
 * unbind clears those fields and listeners, and a second call throws.
 */
package com.zenvavan.badge.fragment.v2.building;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BuildingWorkDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it becomes null afterwards, which marks this binding as cleared.
   */
  private BuildingWorkDetailInfoActivity target;

  /**
   * These three views are kept only so that unbind can detach their click listeners.
   */
  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f080274;

  @UiThread
  public BuildingWorkDetailInfoActivity_ViewBinding(BuildingWorkDetailInfoActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingWorkDetailInfoActivity_ViewBinding(final BuildingWorkDetailInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This layout is both a field and a click target, so it is found once, cast, stored, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textBuildingName = Utils.findRequiredViewAsType(source, R.id.textBuildingName, "field 'textBuildingName'", TextView.class);
    target.recyclerWorkPerson = Utils.findRequiredViewAsType(source, R.id.recyclerWorkPerson, "field 'recyclerWorkPerson'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The previous-day and date-picker layouts are only click targets, so no field receives them.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingWorkDetailInfoActivity target = this.target;
    // Fails on a repeated call, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textBuildingName = null;
    target.recyclerWorkPerson = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
