/*
 * Binds the tab strip and pager fields of TaskManageFragment from its inflated layout. unbind
 * nulls both fields and, because it clears target first, throws IllegalStateException if it is
 * called a second time.
 */
package com.zenvavan.badge.fragment.v2.task;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class TaskManageFragment_ViewBinding implements Unbinder {
    private TaskManageFragment target;

    public TaskManageFragment_ViewBinding(TaskManageFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TaskManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
