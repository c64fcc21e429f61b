/*
 * Connects ReformOrderDetailActivity's annotated fields to the views with matching ids and sends
 * clicks on the confirm button to onViewClicked. unbind reverses both steps. The activity
 * constructor uses the window's decor view as the root to search.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class ReformOrderDetailActivity_ViewBinding implements Unbinder {
    private ReformOrderDetailActivity target;

    private View textConfirmView;

    public ReformOrderDetailActivity_ViewBinding(ReformOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReformOrderDetailActivity_ViewBinding(final ReformOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when a view is absent or has the wrong type, so a layout
        // that lacks any of these ids fails at bind time rather than later.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textOrderName = Utils.findRequiredViewAsType(source, R.id.textOrderName, "field 'textOrderName'", TextView.class);
        target.textPublishTime = Utils.findRequiredViewAsType(source, R.id.textPublishTime, "field 'textPublishTime'", TextView.class);
        target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
        target.textAssignName = Utils.findRequiredViewAsType(source, R.id.textAssignName, "field 'textAssignName'", TextView.class);
        target.imageReformInfo = Utils.findRequiredViewAsType(source, R.id.imageReformInfo, "field 'imageReformInfo'", ImageView.class);
        target.textReformDesc = Utils.findRequiredViewAsType(source, R.id.textReformDesc, "field 'textReformDesc'", TextView.class);
        target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
        target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.editSuggestion, "field 'editSuggestion'", EditText.class);
        target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
        // The confirm view is kept in a field so that unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
        textConfirmView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which
        // keeps a double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReformOrderDetailActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textOrderName = null;
        target.textPublishTime = null;
        target.textEndTime = null;
        target.textAssignName = null;
        target.imageReformInfo = null;
        target.textReformDesc = null;
        target.recyclerPick = null;
        target.editSuggestion = null;
        target.textInputNumber = null;

        // Removing the listener stops the confirm view from keeping a reference to the activity
        // after unbinding.
        textConfirmView.setOnClickListener(null);
        textConfirmView = null;
    }
}
