/*
 * Fills TaskTrendsFragment's pager and tab layout fields from the given root view, failing at once
 * if either id is missing or has the wrong type. unbind nulls both fields and may be called only
 * once.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class TaskTrendsFragment_ViewBinding implements Unbinder {
    private TaskTrendsFragment target;

    public TaskTrendsFragment_ViewBinding(TaskTrendsFragment target, View source) {
        this.target = target;

        target.viewPagerTaskTrends = Utils.findRequiredViewAsType(source, R.id.viewPagerTaskTrends, "field 'viewPagerTaskTrends'", ViewPager.class);
        target.tabTaskTrendsLayout = Utils.findRequiredViewAsType(source, R.id.tabTaskTrendsLayout, "field 'tabTaskTrendsLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TaskTrendsFragment target = this.target;
        // A null target means the binding was already cleared, so a second unbind throws rather
        // than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerTaskTrends = null;
        target.tabTaskTrendsLayout = null;
    }
}
