/*
 * Binds HighFrequencyBuildingActivity's annotated fields to views found under a given root and
 * routes clicks on the minus-one, plus-one and date-select layouts to target.onViewClicked. Each
 * lookup is required, so a layout missing any of these ids fails at construction. The one-argument
 * constructor uses the window's decor view as root, so it must run after the content view is set.
 * unbind clears the fields and detaches the three listeners, and a second call throws.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighFrequencyBuildingActivity_ViewBinding implements Unbinder {
    private HighFrequencyBuildingActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;

    public HighFrequencyBuildingActivity_ViewBinding(HighFrequencyBuildingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HighFrequencyBuildingActivity_ViewBinding(final HighFrequencyBuildingActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // The plus-one layout is both a bound field and a click target, so one lookup serves both;
        // the minus-one and date-select layouts are click targets only and are not stored on the
        // activity.
        View view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view;
        // The clicked view is forwarded unchanged so onViewClicked can pick the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textDeathTime = Utils.findRequiredViewAsType(source, R.id.textDeathTime, "field 'textDeathTime'", TextView.class);
        target.textHighFrequencyRate = Utils.findRequiredViewAsType(source, R.id.textHighFrequencyRate, "field 'textHighFrequencyRate'", TextView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerHighFrequency = Utils.findRequiredViewAsType(source, R.id.recyclerHighFrequency, "field 'recyclerHighFrequency'", RecyclerView.class);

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
        HighFrequencyBuildingActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any further unbind call throw instead of touching released
        // views.
        this.target = null;

        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.textDeathTime = null;
        target.textHighFrequencyRate = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
        target.recyclerHighFrequency = null;

        // Removing the listeners drops their references to the activity held through the anonymous
        // classes.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
    }
}
