/*
 * Binds four views of DeviceManageActivity's layout to its fields when constructed and sets those
 * fields back to null on unbind. No click listeners are installed, because the activity handles
 * its input through listeners it registers itself. unbind may be called only once.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceManageActivity_ViewBinding implements Unbinder {
    private DeviceManageActivity target;

    public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view is not of the field's type.
     */
    public DeviceManageActivity_ViewBinding(DeviceManageActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layoutNoDevice, "field 'layoutNoDevice'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceManageActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.layoutNoDevice = null;
        target.refreshLayout = null;
        target.recyclerDevice = null;
    }
}
