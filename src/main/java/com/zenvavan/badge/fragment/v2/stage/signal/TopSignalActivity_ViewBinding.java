/*
 * Wires a TopSignalActivity to its layout. Three required views are found under a root view and
 * assigned to the activity's fields. The add-location row and the confirm button both forward
 * clicks to onViewClicked, which tells them apart by view id. unbind clears the fields and
 * listeners and may run only once.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class TopSignalActivity_ViewBinding implements Unbinder {
    private TopSignalActivity target;

    private View view2131231150;
    private View view2131231841;

    public TopSignalActivity_ViewBinding(TopSignalActivity target) {
        // Roots the lookups at the window's decor view, so the content view must already be set
        // when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public TopSignalActivity_ViewBinding(final TopSignalActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, raises an exception whose message names the
        // field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
        target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onViewClicked'");
        view2131231150 = view;
        // The debouncing listener swallows taps that follow each other too quickly, so one burst
        // of taps runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
        view2131231841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopSignalActivity target = this.target;
        // Nulling target here makes a second unbind throw. Detaching the listeners afterwards
        // keeps the bound views from reaching the released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textLocation = null;
        target.recyclerPick = null;

        view2131231150.setOnClickListener(null);
        view2131231150 = null;
        view2131231841.setOnClickListener(null);
        view2131231841 = null;
    }
}
