/*
 * Binds AreaGeneralFragment's image, date text, notice text, pager and tab views from a root view
 * into its fields, and routes clicks on the add-day, reduce-day and select-date layouts to the
 * fragment's onViewClicked. The constructor does all lookups at once, while unbind releases every
 * field and listener; unbind may run only once per instance.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class AreaGeneralFragment_ViewBinding implements Unbinder {
    private AreaGeneralFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these three views.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;

    public AreaGeneralFragment_ViewBinding(final AreaGeneralFragment target, View source) {
        this.target = target;

        View view;
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // The description string appears in the failure raised when the id is absent from the
        // layout, so a missing view stops binding immediately.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view;
        // The debouncing listener suppresses rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textTaskChangeNotice = Utils.findRequiredViewAsType(source, R.id.textTaskChangeNotice, "field 'textTaskChangeNotice'", TextView.class);
        target.viewPagerAreaGeneral = Utils.findRequiredViewAsType(source, R.id.viewPagerAreaGeneral, "field 'viewPagerAreaGeneral'", ViewPager.class);
        target.tabAreaGeneralLayout = Utils.findRequiredViewAsType(source, R.id.tabAreaGeneralLayout, "field 'tabAreaGeneralLayout'", TabLayout.class);
        // This layout and the select-date layout get no field on the fragment; they are looked up
        // only to attach click handling.
        view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
        layoutReduceOneDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AreaGeneralFragment target = this.target;
        // A second unbind fails here, because the target reference is cleared before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.textTaskChangeNotice = null;
        target.viewPagerAreaGeneral = null;
        target.tabAreaGeneralLayout = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer keep it reachable.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
    }
}
