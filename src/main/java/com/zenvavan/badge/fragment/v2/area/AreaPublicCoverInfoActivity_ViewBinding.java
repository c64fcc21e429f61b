/*
 * Binds AreaPublicCoverInfoActivity's list, container, title text and two divider views into its
 * fields and sends clicks on the close image to its onViewClicked. unbind clears those fields and
 * the listener, and may be called only once.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class AreaPublicCoverInfoActivity_ViewBinding implements Unbinder {
    private AreaPublicCoverInfoActivity target;

    private View imageCloseView;

    public AreaPublicCoverInfoActivity_ViewBinding(AreaPublicCoverInfoActivity activity) {
        // The one-argument form searches the activity's whole window decor view for every id.
        this(activity, activity.getWindow().getDecorView());
    }

    public AreaPublicCoverInfoActivity_ViewBinding(final AreaPublicCoverInfoActivity target, View source) {
        this.target = target;

        target.recyclerCoverInfo = Utils.findRequiredViewAsType(source, R.id.recyclerCoverInfo, "field 'recyclerCoverInfo'", RecyclerView.class);
        target.layoutDialog = Utils.findRequiredViewAsType(source, R.id.layoutDialog, "field 'layoutDialog'", LinearLayout.class);
        target.textAreaPublic = Utils.findRequiredViewAsType(source, R.id.textAreaPublic, "field 'textAreaPublic'", TextView.class);
        // The divider lines are bound as plain View with no type cast.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        // The close image has no field on the activity; its view is kept only so unbind can remove
        // the listener.
        View view = Utils.findRequiredView(source, R.id.imageClose, "method 'onViewClicked'");
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AreaPublicCoverInfoActivity target = this.target;
        // Calling unbind again fails here because the target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerCoverInfo = null;
        target.layoutDialog = null;
        target.textAreaPublic = null;
        target.line1 = null;
        target.line2 = null;

        // Clearing the listener releases the anonymous class holding the activity.
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
