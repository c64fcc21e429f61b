/*
 * Connects PersonActionExceptionFragment's annotated fields and click handler to its inflated
 * views. The constructor looks up four required views and stores them in the fragment's fields. It
 * then forwards clicks on the date and ignored-messages layouts to onViewClicked. unbind undoes
 * all of this once.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonActionExceptionFragment_ViewBinding implements Unbinder {
    private PersonActionExceptionFragment target;

    private View viewSelectDate;
    private View viewHasIgnore;

    public PersonActionExceptionFragment_ViewBinding(final PersonActionExceptionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
        target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
        target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        viewSelectDate = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so
        // onViewClicked gets at most one of a quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHasIgnore, "method 'onViewClicked'");
        viewHasIgnore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActionExceptionFragment target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textDate = null;
        target.layoutNoMessage = null;
        target.refreshMessageLayout = null;
        target.recyclerMessage = null;

        // Removing the listeners drops the views' references to the fragment, since each listener
        // captures target.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewHasIgnore.setOnClickListener(null);
        viewHasIgnore = null;
    }
}
