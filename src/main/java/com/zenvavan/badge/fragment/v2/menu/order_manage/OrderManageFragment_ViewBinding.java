/*
 * Connects OrderManageFragment's two view fields to the views with matching ids under the given
 * root view, and clears them again on unbind.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class OrderManageFragment_ViewBinding implements Unbinder {
  private OrderManageFragment target;

  public OrderManageFragment_ViewBinding(OrderManageFragment target, View source) {
    this.target = target;

    target.viewPagerOrderManage = Utils.findRequiredViewAsType(source, R.id.viewPagerOrderManage, "field 'viewPagerOrderManage'", ViewPager.class);
    target.tabLayoutOrderManage = Utils.findRequiredViewAsType(source, R.id.tabLayoutOrderManage, "field 'tabLayoutOrderManage'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderManageFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerOrderManage = null;
    target.tabLayoutOrderManage = null;
  }
}
