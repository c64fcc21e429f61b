/*
 * Connects FloorWorkTimeNewActivity to its layout. The constructor looks up text60, text30 and
 * recyclerFloorWorkTime by id and assigns them to the activity's fields. It also wires the
 * layoutClose view to onViewClicked through a debouncing click listener. unbind reverses this by
 * nulling the fields and detaching the listener.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class FloorWorkTimeNewActivity_ViewBinding implements Unbinder {
    private FloorWorkTimeNewActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View view7f0801e4;

    public FloorWorkTimeNewActivity_ViewBinding(FloorWorkTimeNewActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public FloorWorkTimeNewActivity_ViewBinding(final FloorWorkTimeNewActivity target, View source) {
        this.target = target;

        View view;
        target.text60 = Utils.findRequiredViewAsType(source, R.id.text60, "field 'text60'", TextView.class);
        target.text30 = Utils.findRequiredViewAsType(source, R.id.text30, "field 'text30'", TextView.class);
        target.recyclerFloorWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerFloorWorkTime, "field 'recyclerFloorWorkTime'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
        view7f0801e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FloorWorkTimeNewActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text60 = null;
        target.text30 = null;
        target.recyclerFloorWorkTime = null;

        view7f0801e4.setOnClickListener(null);
        view7f0801e4 = null;
    }
}
