/*
 * Connects an AreaCoverInfoActivity to its layout. The constructor looks up each view by id inside
 * the source view, stores it in the activity's fields, and routes clicks on six containers to the
 * activity's single onViewClicked handler. The one-argument constructor uses the window's decor
 * view as the source, so the activity's content must already be set. The six clickable views are
 * also kept here so unbind can detach their listeners. unbind nulls the activity fields and may
 * run only once per binding.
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

public class AreaCoverInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private AreaCoverInfoActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners; the two day-step layouts are
     * also stored as activity fields, the other four are not.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;
    private View layoutAllDayView;
    private View layoutMorningView;
    private View layoutAfternoonView;

    public AreaCoverInfoActivity_ViewBinding(AreaCoverInfoActivity target) {
        // Binds against the whole window hierarchy; if the activity's layout has not been inflated
        // yet, the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AreaCoverInfoActivity_ViewBinding(final AreaCoverInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source, and the typed variants also
        // fail when the view is not of the given class; the quoted string only names the field in
        // that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // This view is both a field and a click target, so it is found once, cast for the field,
        // and kept untyped for later listener cleanup.
        View view2 = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view2, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view2;
        // The debouncing listener drops further clicks that arrive before the next frame, so a
        // fast double tap reaches onViewClicked once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler, which tells the containers apart by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
        target.layout_reduce_one_day = Utils.castView(view1, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
        layoutReduceOneDayView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.recyclerAreaCover = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCover, "field 'recyclerAreaCover'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
        target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
        target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
        // These three are bound as plain View with no cast, so any view type in the layout is
        // accepted for them.
        target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
        target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
        target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
        // Bound only for its click: the activity gets no field for this container or for the three
        // that follow.
        View view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
        layoutAllDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
        layoutMorningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
        layoutAfternoonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AreaCoverInfoActivity target = this.target;
        // Guards against a second unbind, since target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references means the activity no longer holds its view hierarchy once
        // unbound.
        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.image_reduce_one_day = null;
        target.layout_reduce_one_day = null;
        target.textDate = null;
        target.recyclerAreaCover = null;
        target.refreshLayout = null;
        target.layoutNoData = null;
        target.textAllDay = null;
        target.textMorning = null;
        target.textAfternoon = null;
        target.viewAllDay = null;
        target.viewMorning = null;
        target.viewAfternoon = null;

        // Listeners are removed because each one captures target and would otherwise keep calling
        // into the activity.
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
