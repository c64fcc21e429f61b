/*
 * Wires a WorkAssignOptionV2Activity to its layout. The constructor puts the title bar and the
 * option list into the activity's fields. It sends clicks on the add-item row and on the confirm
 * button to the activity's single onViewClicked handler, which tells them apart by the clicked
 * view. unbind undoes all of this and may run only once.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class WorkAssignOptionV2Activity_ViewBinding implements Unbinder {
    private WorkAssignOptionV2Activity target;

    private View view7f0801c3;
    private View view7f080085;

    public WorkAssignOptionV2Activity_ViewBinding(WorkAssignOptionV2Activity target) {
        // Without an explicit root view, lookups start from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WorkAssignOptionV2Activity_ViewBinding(final WorkAssignOptionV2Activity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.recyclerAssignOption = Utils.findRequiredViewAsType(source, R.id.recyclerAssignOption, "field 'recyclerAssignOption'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutAddItem, "method 'onViewClicked'");
        view7f0801c3 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on confirm
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkAssignOptionV2Activity target = this.target;
        // A second unbind fails here instead of dereferencing the listener views that the first
        // call cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.recyclerAssignOption = null;

        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f080085.setOnClickListener(null);
        view7f080085 = null;
    }
}
