/*
 * Finds BeaconBuildingFragment's four views by id and stores them in its fields, and sends clicks
 * on the building selector row to onViewClicked; unbind undoes both.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeaconBuildingFragment_ViewBinding implements Unbinder {
    private BeaconBuildingFragment target;

    /**
     * Held only so unbind can remove the click listener from that row.
     */
    private View layoutSelectBuildingView;

    public BeaconBuildingFragment_ViewBinding(final BeaconBuildingFragment target, View source) {
        this.target = target;

        View view;
        target.textBuilding = Utils.findRequiredViewAsType(source, R.id.textBuilding, "field 'textBuilding'", TextView.class);
        target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layoutNoDevice, "field 'layoutNoDevice'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "method 'onViewClicked'");
        layoutSelectBuildingView = view;
        // The library's debouncing listener drops further clicks until the current one has been
        // handled on the main thread, so a quick double tap opens the building dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BeaconBuildingFragment target = this.target;
        // Calling unbind twice throws; the target is dropped first so the binding stops
        // referencing the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textBuilding = null;
        target.layoutNoDevice = null;
        target.refreshLayout = null;
        target.recyclerDevice = null;

        // Removing the listener stops later clicks from calling into the fragment after its fields
        // are cleared.
        layoutSelectBuildingView.setOnClickListener(null);
        layoutSelectBuildingView = null;
    }
}
