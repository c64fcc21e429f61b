/*
 * Looks up OrderWorkFragment's pager and tab layout by id under a root view and stores them in its
 * fields. Unbind nulls those fields and throws if it has already run. No click handlers are
 * attached here, so the fragment wires its own tab listeners.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

/**
 * 抽检、报事菜单-报事工单
 */
public class OrderWorkFragment_ViewBinding implements Unbinder {
    private OrderWorkFragment target;

    public OrderWorkFragment_ViewBinding(OrderWorkFragment target, View source) {
        this.target = target;

        target.viewPagerOrderManage = Utils.findRequiredViewAsType(source, R.id.viewPagerOrderManage, "field 'viewPagerOrderManage'", ViewPager.class);
        target.tabLayoutOrderManage = Utils.findRequiredViewAsType(source, R.id.tabLayoutOrderManage, "field 'tabLayoutOrderManage'", TabLayout.class);
    }

    @Override
    public void unbind() {
        OrderWorkFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPagerOrderManage = null;
        target.tabLayoutOrderManage = null;
    }
}
