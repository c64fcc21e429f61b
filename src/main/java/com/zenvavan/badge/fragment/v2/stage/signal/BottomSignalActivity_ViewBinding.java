/*
 * Connects a BottomSignalActivity to its layout. The constructor looks up the title bar, the
 * location text and the photo grid under a root view and stores them in the activity's fields. It
 * also routes taps on the add-location row and on the confirm button to the activity's
 * onViewClicked. unbind undoes all of this and may run only once.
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

public class BottomSignalActivity_ViewBinding implements Unbinder {
    private BottomSignalActivity target;

    private View view2131231150;
    private View view2131231841;

    /**
     * Uses the window's decor view as the root, so the activity's content view has to be set
     * before this runs.
     */
    public BottomSignalActivity_ViewBinding(BottomSignalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BottomSignalActivity_ViewBinding(final BottomSignalActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is absent or
        // the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
        target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onViewClicked'");
        view2131231150 = view;
        // The debouncing listener ignores repeat taps that come in too quickly, so a fast double
        // tap reaches onViewClicked once.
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
        BottomSignalActivity target = this.target;
        // Clearing target first makes a second unbind throw. Removing the click listeners stops
        // the views from calling back into the released activity.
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
