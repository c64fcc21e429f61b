/*
 * Looks up the three @BindView views of a BeaconGarageFragment in its inflated layout, assigns
 * them to the fragment's fields, and clears them again in unbind.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeaconGarageFragment_ViewBinding implements Unbinder {

    /**
     * Kept so unbind clears the same fragment it bound. It is null once unbound.
     */
    private BeaconGarageFragment target;

    public BeaconGarageFragment_ViewBinding(BeaconGarageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view has another class, so
        // the layout must contain all three views with these types.
        target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layoutNoDevice, "field 'layoutNoDevice'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BeaconGarageFragment target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the references keeps the fragment from holding the views after they are
        // unbound.
        target.layoutNoDevice = null;
        target.refreshLayout = null;
        target.recyclerDevice = null;
    }

}
