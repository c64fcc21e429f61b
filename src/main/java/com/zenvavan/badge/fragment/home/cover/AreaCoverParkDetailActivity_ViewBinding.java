/*
 * Connects an AreaCoverParkDetailActivity to its layout. The constructor finds each view by id in
 * the source view, writes the six typed views into the activity's fields, and routes clicks on
 * three containers to the activity's onViewClicked. The one-argument form uses the window's decor
 * view, so the layout must be inflated first. The three clickable views are kept here so unbind
 * can detach their listeners after clearing the activity fields; unbind may run only once.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class AreaCoverParkDetailActivity_ViewBinding implements Unbinder {
    private AreaCoverParkDetailActivity target;

    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;

    public AreaCoverParkDetailActivity_ViewBinding(AreaCoverParkDetailActivity target) {
        // Binds against the whole window hierarchy, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AreaCoverParkDetailActivity_ViewBinding(final AreaCoverParkDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong class; the
        // quoted string only names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // The add-one-day layout is both a field and a click target, since the activity later
        // enables or disables it and swaps its icon.
        View view1 = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view1, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view1;
        // The debouncing listener drops clicks that arrive before the next frame, so a fast double
        // tap moves the date once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        // The reduce-one-day container is bound only for its click, with no activity field, unlike
        // the add-one-day one.
        View view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
        layoutReduceOneDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AreaCoverParkDetailActivity target = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.viewPager = null;
        target.tabLayout = null;

        // Listeners are removed because each one captures target and would otherwise keep calling
        // into the activity.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
    }
}
