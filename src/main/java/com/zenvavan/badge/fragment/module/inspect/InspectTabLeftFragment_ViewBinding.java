/*
 * Binds the three views that the fragment annotates, finding each by id in the inflated source
 * view and casting it, and sets them to null again on unbind. findRequiredViewAsType fails when an
 * id is missing or has the wrong type, so the layout must contain all three.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InspectTabLeftFragment_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs, and unbind uses it to detect a second call.
     */
    private InspectTabLeftFragment target;

    public InspectTabLeftFragment_ViewBinding(InspectTabLeftFragment target, View source) {
        this.target = target;

        target.layoutNoInspect = Utils.findRequiredViewAsType(source, R.id.layoutNoInspectLeft, "field 'layoutNoInspect'", LinearLayout.class);
        target.refreshInspectLayout = Utils.findRequiredViewAsType(source, R.id.refreshInspectLayoutLeft, "field 'refreshInspectLayout'", SmartRefreshLayout.class);
        target.recyclerInspect = Utils.findRequiredViewAsType(source, R.id.recyclerInspectLeft, "field 'recyclerInspect'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectTabLeftFragment target = this.target;
        // A second unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoInspect = null;
        target.refreshInspectLayout = null;
        target.recyclerInspect = null;
    }
}
