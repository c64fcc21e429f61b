/*
 * Connects BeaconAddPublicActivity's annotated fields and its click handler to views in the
 * activity's layout, and undoes those links in unbind. The constructor looks up each view by id in
 * the source view, which is the window's decor view when none is given, and assigns the result to
 * the matching activity field. Each required lookup fails with the quoted field or method name if
 * the view is missing. Both clicks pass through DebouncingOnClickListener to onViewClicked, and
 * the two clicked views are kept so that unbind can remove their listeners.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconAddPublicActivity_ViewBinding implements Unbinder {
    private BeaconAddPublicActivity target;

    /**
     * view7f080269 holds the layoutScan view and view7f080085 holds the btnConfirm view, both kept
     * for unbind.
     */
    private View view7f080269;
    private View view7f080085;

    @UiThread
    public BeaconAddPublicActivity_ViewBinding(BeaconAddPublicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeaconAddPublicActivity_ViewBinding(final BeaconAddPublicActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
        // layoutScan is both a field and a click target, so it is found once as a plain View and
        // then cast.
        view = Utils.findRequiredView(source, R.id.layoutScan, "field 'layoutScan' and method 'onViewClicked'");
        target.layoutScan = Utils.castView(view, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
        view7f080269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.imageCenter = Utils.findRequiredViewAsType(source, R.id.imageCenter, "field 'imageCenter'", ImageView.class);
        // btnConfirm has no field in the activity and only gets a click listener.
        view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        view7f080085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeaconAddPublicActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textDeviceId = null;
        target.layoutScan = null;
        target.mMapView = null;
        target.imageCenter = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        view7f080269.setOnClickListener((null));
        view7f080269 = null;
        view7f080085.setOnClickListener((null));
        view7f080085 = null;
    }
}
