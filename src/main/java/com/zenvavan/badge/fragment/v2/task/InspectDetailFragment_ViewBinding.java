/*
 * Binds the inspection fragment's views to its fields and routes clicks on three of them to its
 * onViewClicked, then undoes the binding in unbind. The constructor looks up each required view by
 * id in the inflated source and casts it to the field's declared type. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners after the fragment's
 * fields have been cleared. unbind can succeed only once, because it clears target first and
 * throws on any later call.
 */
package com.zenvavan.badge.fragment.v2.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectDetailFragment_ViewBinding implements Unbinder {
    private InspectDetailFragment target;
    /**
     * Held separately from the fragment's fields so the listener can still be removed in unbind
     * after target.textNotCheck is nulled.
     */
    private View notCheckView;
    private View hasCheckView;
    private View selectDateView;

    /**
     * source must already contain the whole inflated layout; a missing id makes Butterknife's
     * findRequiredView throw, naming the field in the message.
     */
    public InspectDetailFragment_ViewBinding(final InspectDetailFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.textNotCheck, "field 'textNotCheck' and method 'onViewClicked'");
        target.textNotCheck = Utils.castView(view, R.id.textNotCheck, "field 'textNotCheck'", TextView.class);
        notCheckView = view;
        // The debouncing listener suppresses a rapid second click, so onViewClicked is not run
        // twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textHasCheck, "field 'textHasCheck' and method 'onViewClicked'");
        target.textHasCheck = Utils.castView(view, R.id.textHasCheck, "field 'textHasCheck'", TextView.class);
        hasCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.layoutNotCheck = Utils.findRequiredViewAsType(source, R.id.layoutNotCheck, "field 'layoutNotCheck'", LinearLayout.class);
        target.refreshInspectLayoutNotCheck = Utils.findRequiredViewAsType(source, R.id.refreshInspectLayoutNotCheck, "field 'refreshInspectLayoutNotCheck'", SmartRefreshLayout.class);
        target.recyclerInspectNotCheck = Utils.findRequiredViewAsType(source, R.id.recyclerInspectNotCheck, "field 'recyclerInspectNotCheck'", RecyclerView.class);
        target.layoutNoDataNotCheck = Utils.findRequiredViewAsType(source, R.id.layoutNoDataNotCheck, "field 'layoutNoDataNotCheck'", LinearLayout.class);
        target.layoutHasCheck = Utils.findRequiredViewAsType(source, R.id.layoutHasCheck, "field 'layoutHasCheck'", LinearLayout.class);
        target.refreshInspectLayoutHasCheck = Utils.findRequiredViewAsType(source, R.id.refreshInspectLayoutHasCheck, "field 'refreshInspectLayoutHasCheck'", SmartRefreshLayout.class);
        target.recyclerInspectHasCheck = Utils.findRequiredViewAsType(source, R.id.recyclerInspectHasCheck, "field 'recyclerInspectHasCheck'", RecyclerView.class);
        target.layoutNoDataHasCheck = Utils.findRequiredViewAsType(source, R.id.layoutNoDataHasCheck, "field 'layoutNoDataHasCheck'", LinearLayout.class);
        // This view has no field on the fragment, only a click handler, so selectDateView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        selectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls every field bound in the constructor so the fragment keeps no views after its layout
     * is torn down.
     */
    @Override
    public void unbind() {
        // target is copied into a local and then cleared, so a second unbind hits the null check
        // and throws rather than touching freed views.
        InspectDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textNotCheck = null;
        target.textHasCheck = null;
        target.textDate = null;
        target.layoutNotCheck = null;
        target.refreshInspectLayoutNotCheck = null;
        target.recyclerInspectNotCheck = null;
        target.layoutNoDataNotCheck = null;
        target.layoutHasCheck = null;
        target.refreshInspectLayoutHasCheck = null;
        target.recyclerInspectHasCheck = null;
        target.layoutNoDataHasCheck = null;
        // Listeners are removed through this class's own fields, because the fragment's fields
        // were already nulled above.
        notCheckView.setOnClickListener(null);
        notCheckView = null;
        hasCheckView.setOnClickListener(null);
        hasCheckView = null;
        selectDateView.setOnClickListener(null);
        selectDateView = null;
    }
}
