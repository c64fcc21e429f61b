/*
 * Fills the activity's four view fields with views looked up by id, either in the window's decor
 * view or in a given root, and clears them again on unbind. findRequiredViewAsType fails when a
 * view is missing or has the wrong type, and the description string names the field in that error.
 */
package com.zenvavan.badge.fragment.v2.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageMainActivity_ViewBinding implements Unbinder {
    private MessageMainActivity target;

    public MessageMainActivity_ViewBinding(MessageMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageMainActivity_ViewBinding(MessageMainActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageMainActivity target = this.target;
        // Unbinding works only once, because target is nulled; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.layoutNoMessage = null;
        target.refreshLayout = null;
        target.recyclerMessage = null;
    }
}
