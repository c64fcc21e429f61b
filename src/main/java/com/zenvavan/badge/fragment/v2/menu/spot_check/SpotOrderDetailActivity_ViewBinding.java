/*
 * Binds SpotOrderDetailActivity's annotated view fields to the views in its layout, and clears
 * those fields again on unbind.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SpotOrderDetailActivity_ViewBinding implements Unbinder {
  private SpotOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found.
   */
  public SpotOrderDetailActivity_ViewBinding(SpotOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of the wrong type fails here, and the error
   * names the field.
   */
  public SpotOrderDetailActivity_ViewBinding(SpotOrderDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textOrderName = Utils.findRequiredViewAsType(source, R.id.textOrderName, "field 'textOrderName'", TextView.class);
    target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.textPublishTime, "field 'textPublishTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
    target.textAssignName = Utils.findRequiredViewAsType(source, R.id.textAssignName, "field 'textAssignName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SpotOrderDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views once unbinding is done.
    target.mTitleBar = null;
    target.textOrderName = null;
    target.textPublishTime = null;
    target.textEndTime = null;
    target.textAssignName = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
