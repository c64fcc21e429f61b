/*
 * Fills NoCheckFragment's three @BindView fields from an inflated view and clears them on unbind.
 * The constructor must run before the fields are used, and unbind may run only once.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoCheckFragment_ViewBinding implements Unbinder {
    private NoCheckFragment target;

    public NoCheckFragment_ViewBinding(NoCheckFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and names the field in its message.
        target.layoutNoCheckTaskTrendsNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoCheckTaskTrendsNoData, "field 'layoutNoCheckTaskTrendsNoData'", LinearLayout.class);
        target.refreshNoCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.refreshNoCheckTaskTrends, "field 'refreshNoCheckTaskTrends'", SmartRefreshLayout.class);
        target.recyclerNoCheckTaskTrends = Utils.findRequiredViewAsType(source, R.id.recyclerNoCheckTaskTrends, "field 'recyclerNoCheckTaskTrends'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoCheckFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoCheckTaskTrendsNoData = null;
        target.refreshNoCheckTaskTrends = null;
        target.recyclerNoCheckTaskTrends = null;
    }
}
