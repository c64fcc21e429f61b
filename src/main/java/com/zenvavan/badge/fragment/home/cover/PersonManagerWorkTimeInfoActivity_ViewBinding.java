/*
 * Binds the activity's annotated fields to views found under a given root, and sends clicks on the
 * two step controls and the date selector to onViewClicked. The constructor does every lookup,
 * failing when a required view is missing or of the wrong type, and keeps the three clickable
 * views so unbind can detach their listeners. unbind clears the fields and listeners and may run
 * only once.
 */
package com.zenvavan.badge.fragment.home.cover;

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

public class PersonManagerWorkTimeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private PersonManagerWorkTimeInfoActivity target;

    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;

    public PersonManagerWorkTimeInfoActivity_ViewBinding(PersonManagerWorkTimeInfoActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonManagerWorkTimeInfoActivity_ViewBinding(final PersonManagerWorkTimeInfoActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // Looked up as a plain View first, so the same reference serves both the typed field and
        // the click listener.
        View view1 = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view1, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view1;
        // A debouncing listener, so a rapid second tap does not reach onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day,
                "field 'image_reduce_one_day'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.layout_reduce_one_day,
                "field 'layout_reduce_one_day' and method 'onViewClicked'");
        target.layout_reduce_one_day = Utils.castView(view2, R.id.layout_reduce_one_day,
                "field 'layout_reduce_one_day'", RelativeLayout.class);
        layoutReduceOneDayView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
        target.textCurrentLocation = Utils.findRequiredViewAsType(source, R.id.textCurrentLocation, "field 'textCurrentLocation'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textStation = Utils.findRequiredViewAsType(source, R.id.textStation, "field 'textStation'", TextView.class);

        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.recyclerWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerWorkTime, "field 'recyclerWorkTime'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // layoutSelectDate has no field in the activity; only its click handler is bound.
        layoutSelectDateView = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PersonManagerWorkTimeInfoActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;

        target.image_reduce_one_day = null;
        target.layout_reduce_one_day = null;

        target.textDate = null;
        target.textStatus = null;
        target.textCurrentLocation = null;
        target.textName = null;
        target.textStation = null;

        target.layoutNoData = null;
        target.recyclerWorkTime = null;
        target.refreshLayout = null;


        // Listeners are removed so the views no longer refer back to target after unbinding.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;

        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;


        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
    }
}
