/*
 * Binds the views of AreaCoverBuildingDetailRoundActivity's layout to its fields, including a
 * SmartRefreshLayout and a RecyclerView, and sends clicks on six layouts to one onViewClicked
 * method. The constructor resolves every id under a single root and fails at once, with an
 * exception naming the field or method, if an id is absent. It keeps the six clickable views in
 * this object. unbind reverses this once: it clears the target, nulls all sixteen activity fields
 * and detaches the six listeners, and calling it again throws.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaCoverBuildingDetailRoundActivity_ViewBinding implements Unbinder {
    /**
     * Activity holding the bound fields; null after unbind, which marks the binding as already
     * cleared.
     */
    private AreaCoverBuildingDetailRoundActivity target;

    /**
     * Only layoutAddOneDayView also has an activity field; the other five are held solely here,
     * for click routing and for listener removal in unbind.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;
    private View layoutAllDayView;
    private View layoutMorningView;
    private View layoutAfternoonView;

    public AreaCoverBuildingDetailRoundActivity_ViewBinding(AreaCoverBuildingDetailRoundActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public AreaCoverBuildingDetailRoundActivity_ViewBinding(final AreaCoverBuildingDetailRoundActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // Fetched untyped first because the same view is both assigned to layout_add_one_day as a
        // RelativeLayout and given a listener; the cast throws if the layout declares another view
        // type under this id.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view;
        // Debounced so a rapid second tap is ignored until the main thread re-enables clicks,
        // keeping onViewClicked from running twice for one quick double tap.
        layoutAddOneDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
        target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
        target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
        target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
        target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
        target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
        target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
        // These three are stored as plain View, so no type is checked and any view with these ids
        // is accepted.
        target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
        target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
        target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);

        // Unlike layout_add_one_day, this layout is not assigned to an activity field; only its
        // click is wired, and the view is kept here for unbind.
        layoutReduceOneDayView = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
        layoutReduceOneDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        layoutSelectDateView = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The all-day, morning and afternoon layouts share onViewClicked with the date controls,
        // so that method has to branch on the clicked view's id to tell all six apart.
        layoutAllDayView = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
        layoutAllDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        layoutMorningView = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
        layoutMorningView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        layoutAfternoonView = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
        layoutAfternoonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AreaCoverBuildingDetailRoundActivity target = this.target;
        // The first unbind cleared target, so any later call ends here with an exception instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree; the activity must
        // not use these fields after unbind.
        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.textWorkTotalHour = null;
        target.textWorkTotalMinute = null;
        target.textHour = null;
        target.textMinute = null;
        target.textAllDay = null;
        target.textMorning = null;
        target.textAfternoon = null;
        target.viewAllDay = null;
        target.viewMorning = null;
        target.viewAfternoon = null;
        target.refreshLayout = null;
        target.recyclerAreaCoverDetail = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped; otherwise the activity would stay reachable through the views.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
        layoutAllDayView.setOnClickListener(null);
        layoutAllDayView = null;
        layoutMorningView.setOnClickListener(null);
        layoutMorningView = null;
        layoutAfternoonView.setOnClickListener(null);
        layoutAfternoonView = null;
    }

}
