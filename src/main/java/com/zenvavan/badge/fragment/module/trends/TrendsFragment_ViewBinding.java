/*
 * Connects TrendsFragment's view fields to views found under the given root and routes clicks on
 * the three clickable layouts to onViewClicked. The constructor does all lookups, and unbind
 * reverses them. The three clickable views are kept in their own fields so unbind can detach their
 * listeners. Each required lookup fails at bind time if its id is missing from the layout, so
 * layout and field names must stay in step.
 */
package com.zenvavan.badge.fragment.module.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendsFragment_ViewBinding implements Unbinder {
    private TrendsFragment target;

    /**
     * These hold the views that received click listeners, so unbind can clear the listeners
     * without another lookup.
     */
    private View view5f1;
    private View view5f7;
    private View view95c;

    public TrendsFragment_ViewBinding(final TrendsFragment target, View source) {
        this.target = target;

        View view;
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // Each clickable layout is fetched once and used twice: it is cast into the fragment's
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        view5f1 = view;
        // DebouncingOnClickListener debounces rapid repeated taps, so a double tap doesn't step
        // the date twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
        target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
        view5f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerTrends = Utils.findRequiredViewAsType(source, R.id.recyclerTrends, "field 'recyclerTrends'", RecyclerView.class);
        // layoutSelectDate has no matching field in the fragment. It is bound only for its click
        // handler.
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        view95c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TrendsFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a later repeated unbind hit the check above.
        this.target = null;

        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.image_reduce_one_day = null;
        target.layout_reduce_one_day = null;
        target.textDate = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
        target.recyclerTrends = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable.
        view5f1.setOnClickListener(null);
        view5f1 = null;
        view5f7.setOnClickListener(null);
        view5f7 = null;
        view95c.setOnClickListener(null);
        view95c = null;
    }
}
