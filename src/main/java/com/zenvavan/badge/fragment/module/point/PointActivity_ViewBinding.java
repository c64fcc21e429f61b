/*
 * Binds the activity's views by id into its fields and routes clicks on the settings and reload
 * views to onViewClicked, then undoes all of it in unbind. Each lookup fails if the view is
 * missing or has another type, naming the field or method in the message.
 */
package com.zenvavan.badge.fragment.module.point;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointActivity_ViewBinding implements Unbinder {
    private PointActivity target;

    private View layoutSettingView;
    private View textReloadView;

    public PointActivity_ViewBinding(PointActivity target) {
        // The window's decor view is the root in which all views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public PointActivity_ViewBinding(final PointActivity target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
        target.layoutBaseTask = Utils.findRequiredViewAsType(source, R.id.layoutBaseTask, "field 'layoutBaseTask'", LinearLayout.class);
        target.layoutAwardTask = Utils.findRequiredViewAsType(source, R.id.layoutAwardTask, "field 'layoutAwardTask'", LinearLayout.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.layoutNoNet = Utils.findRequiredViewAsType(source, R.id.layoutNoNet, "field 'layoutNoNet'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerBaseTask = Utils.findRequiredViewAsType(source, R.id.recyclerBaseTask, "field 'recyclerBaseTask'", RecyclerView.class);
        target.recyclerAwardTask = Utils.findRequiredViewAsType(source, R.id.recyclerAwardTask, "field 'recyclerAwardTask'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layoutSetting, "method 'onViewClicked'");
        layoutSettingView = view;
        // The debouncing listener filters clicks that come in quick succession, so a rapid double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textReload, "method 'onViewClicked'");
        textReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PointActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references between the views and the activity
        // once unbound.
        target.textTitle = null;
        target.layoutBaseTask = null;
        target.layoutAwardTask = null;
        target.layoutNoData = null;
        target.layoutNoNet = null;
        target.refreshLayout = null;
        target.recyclerBaseTask = null;
        target.recyclerAwardTask = null;

        // The view references are kept only so their listeners can be removed here.
        layoutSettingView.setOnClickListener(null);
        layoutSettingView = null;
        textReloadView.setOnClickListener(null);
        textReloadView = null;
    }
}
