/*
 * Binds the views of NoCheckNewFragment: the constructor looks up five views by id and writes them
 * into the fragment's fields, and unbind sets those fields back to null. Unbind works only once.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class NoCheckNewFragment_ViewBinding implements Unbinder {
    private NoCheckNewFragment target;

    public NoCheckNewFragment_ViewBinding(NoCheckNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when a view with
        // that id is missing from the layout.
        target.layoutNoCheckTaskTrendsNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoCheckTaskTrendsNoData, "field 'layoutNoCheckTaskTrendsNoData'", LinearLayout.class);
        target.layoutNoTaskData = Utils.findRequiredViewAsType(source, R.id.layoutNoTaskData, "field 'layoutNoTaskData'", LinearLayout.class);
        target.layoutBuildingInfo = Utils.findRequiredViewAsType(source, R.id.layoutBuildingInfo, "field 'layoutBuildingInfo'", LinearLayout.class);
        target.recyclerNoCheckBuilding = Utils.findRequiredViewAsType(source, R.id.recyclerNoCheckBuilding, "field 'recyclerNoCheckBuilding'", RecyclerView.class);
        target.recyclerNoCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.recyclerNoCheckTaskTrends, "field 'recyclerNoCheckTaskTrends'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of clearing again.
        NoCheckNewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the view fields so that any later unbind call fails fast.
        this.target = null;

        target.layoutNoCheckTaskTrendsNoData = null;
        target.layoutNoTaskData = null;
        target.layoutBuildingInfo = null;
        target.recyclerNoCheckBuilding = null;
        target.recyclerNoCheckTaskTrends = null;
    }
}
