/*
 * Finds the three views of BeaconManageNewActivity by id and stores them in its fields, failing
 * with an error naming the field if a required view is missing, and clears them again on unbind.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconManageNewActivity_ViewBinding implements Unbinder {
    private BeaconManageNewActivity target;

    public BeaconManageNewActivity_ViewBinding(BeaconManageNewActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BeaconManageNewActivity_ViewBinding(BeaconManageNewActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BeaconManageNewActivity target = this.target;
        // A second unbind throws instead of clearing twice; the target reference is dropped first
        // so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
