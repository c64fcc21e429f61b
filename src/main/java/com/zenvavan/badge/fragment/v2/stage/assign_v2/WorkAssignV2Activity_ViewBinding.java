/*
 * Fills the view fields of a WorkAssignV2Activity from its layout and clears them again on unbind.
 * It attaches no listeners, since the activity sets up its title bar, refresh and list handlers
 * itself.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkAssignV2Activity_ViewBinding implements Unbinder {
    private WorkAssignV2Activity target;

    public WorkAssignV2Activity_ViewBinding(WorkAssignV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkAssignV2Activity_ViewBinding(WorkAssignV2Activity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // expected type, and the error names the field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerWorkAssign = Utils.findRequiredViewAsType(source, R.id.recyclerWorkAssign, "field 'recyclerWorkAssign'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkAssignV2Activity target = this.target;
        // Unbinding twice is rejected; after the first call the activity's view fields are null
        // and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textNoData = null;
        target.layoutNoData = null;
        target.refreshLayout = null;
        target.recyclerWorkAssign = null;
    }
}
