/*
 * Connects AreaCoverGarageDetailNewActivity to its layout by looking up each required view under a
 * root view and storing it in the matching activity field. Six of those views, the one in
 * layout_add_one_day plus five held only here, get debouncing click listeners that all forward to
 * the single target.onViewClicked(View), so that method must tell the clicks apart by view. The
 * constructor does all the binding at once, and unbind() undoes it by clearing the fields and
 * listeners; calling unbind() a second time throws.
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

public class AreaCoverGarageDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null, and that null is how a repeated
     * unbind() is detected.
     */
    private AreaCoverGarageDetailNewActivity target;

    /**
     * References to the six views given click listeners, kept so unbind() can detach each
     * listener; five of them have no matching field on the activity.
     */
    private View view7f0802b7;
    private View view7f0802bb;
    private View view7f080274;
    private View view7f0801c9;
    private View view7f080228;
    private View view7f0801c6;

    /**
     * Uses the window's decor view as the lookup root, so every id in the activity's content
     * layout can be found; the content view must already be set or the required lookups fail.
     */
    public AreaCoverGarageDetailNewActivity_ViewBinding(AreaCoverGarageDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing under source, so a layout without any of
     * these views fails here rather than later with a null field.
     */
    public AreaCoverGarageDetailNewActivity_ViewBinding(final AreaCoverGarageDetailNewActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);

        // This view is both stored on the activity and wired for clicks, so it is found once, cast
        // separately for the field, and the uncast reference is reused for the listener.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        this.view7f0802b7 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.textTotalWorkTime, "field 'textTotalWorkTime'", TextView.class);
        target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
        target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
        target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
        target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
        target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
        target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
        // From here on each view is bound only for its click, so the sole reference to it is the
        // field on this class.
        view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
        this.view7f0802bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        this.view7f080274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
        this.view7f0801c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
        this.view7f080228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
        this.view7f0801c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and cleared before any other work, so a second call
        // finds null and throws instead of clearing twice.
        AreaCoverGarageDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code in the activity that runs after
        // unbind() must not use them.
        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.textTotalWorkTime = null;
        target.textAllDay = null;
        target.textMorning = null;
        target.textAfternoon = null;
        target.viewAllDay = null;
        target.viewMorning = null;
        target.viewAfternoon = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
        target.recyclerAreaCoverDetail = null;
        // Each listener captures the target, so removing it from its view stops the view from
        // keeping the activity reachable after the binding is dropped.
        this.view7f0802b7.setOnClickListener(null);
        this.view7f0802b7 = null;
        this.view7f0802bb.setOnClickListener(null);
        this.view7f0802bb = null;
        this.view7f080274.setOnClickListener(null);
        this.view7f080274 = null;
        this.view7f0801c9.setOnClickListener(null);
        this.view7f0801c9 = null;
        this.view7f080228.setOnClickListener(null);
        this.view7f080228 = null;
        this.view7f0801c6.setOnClickListener(null);
        this.view7f0801c6 = null;
    }
}
