/*
 * Connects DeviceEditActivity's view fields to views in its layout and sends clicks from six views
 * to its one onViewClicked method. The constructor looks up each required view by id under the
 * source root and casts it to the field's type. For each clickable view it also keeps a reference
 * here and installs a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked. unbind may run only once after construction; it empties the target's
 * fields and removes every listener, so the views stop calling into the activity.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class DeviceEditActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards is how a second unbind call is detected.
     */
    private DeviceEditActivity target;

    /**
     * These references exist only so unbind can remove the listeners. Three of the clickable views
     * (layoutSelectStation, btnConfirm, btnDelete) have no field on the target, so these are the
     * only references to them.
     */
    private View layoutCleanView;
    private View layoutSelectStationPersonView;
    private View layoutCleanPersonView;
    private View layoutSelectStationView;
    private View btnConfirmView;
    private View btnDeleteView;

    public DeviceEditActivity_ViewBinding(DeviceEditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing under source or the view has the wrong
     * type; the quoted text names the field or method in that error.
     */
    public DeviceEditActivity_ViewBinding(final DeviceEditActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textBadgeType = Utils.findRequiredViewAsType(source, R.id.textBadgeType, "field 'textBadgeType'", TextView.class);
        target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
        target.textStation = Utils.findRequiredViewAsType(source, R.id.textStation, "field 'textStation'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        // Reused for every view that needs both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
        target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
        layoutCleanView = view;
        // The debouncing listener filters out rapid repeat clicks before doClick runs; target is
        // final so this inner class can reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutSelectStationPerson, "field 'layoutSelectStationPerson' and method 'onViewClicked'");
        target.layoutSelectStationPerson = Utils.castView(view, R.id.layoutSelectStationPerson, "field 'layoutSelectStationPerson'", LinearLayout.class);
        layoutSelectStationPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textPerson = Utils.findRequiredViewAsType(source, R.id.textPerson, "field 'textPerson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutCleanPerson, "field 'layoutCleanPerson' and method 'onViewClicked'");
        target.layoutCleanPerson = Utils.castView(view, R.id.layoutCleanPerson, "field 'layoutCleanPerson'", RelativeLayout.class);
        layoutCleanPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageArrowPerson = Utils.findRequiredViewAsType(source, R.id.imageArrowPerson, "field 'imageArrowPerson'", ImageView.class);
        // Bound for clicks only; the description mentions just the method because the target has
        // no field for this view.
        view = Utils.findRequiredView(source, R.id.layoutSelectStation, "method 'onViewClicked'");
        layoutSelectStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceEditActivity target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textBadgeType = null;
        target.textDeviceId = null;
        target.textStation = null;
        target.editName = null;
        target.layoutClean = null;
        target.imageArrow = null;
        target.layoutSelectStationPerson = null;
        target.textPerson = null;
        target.layoutCleanPerson = null;
        target.imageArrowPerson = null;

        // Removing each listener drops the inner class's hold on the activity, so a view that
        // outlives the activity does not keep it reachable.
        layoutCleanView.setOnClickListener(null);
        layoutCleanView = null;
        layoutSelectStationPersonView.setOnClickListener(null);
        layoutSelectStationPersonView = null;
        layoutCleanPersonView.setOnClickListener(null);
        layoutCleanPersonView = null;
        layoutSelectStationView.setOnClickListener(null);
        layoutSelectStationView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
