/*
 * Connects BeaconDetailActivity's title bar and device-id text fields and its confirm-button click
 * to views in the layout, and clears them again in unbind. The constructor looks up each view by
 * id in the source view, which is the decor view by default, and fails with the quoted name if a
 * required view is missing. The button's clicks reach onViewClicked through
 * DebouncingOnClickListener, and the button is kept so that unbind can detach its listener.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconDetailActivity_ViewBinding implements Unbinder {
    private BeaconDetailActivity target;

    private View view7f080085;

    @UiThread
    public BeaconDetailActivity_ViewBinding(BeaconDetailActivity target) {
        // Without an explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeaconDetailActivity_ViewBinding(final BeaconDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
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
        BeaconDetailActivity target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textDeviceId = null;

        // Detaching the listener stops the button from holding a reference back to the activity.
        view7f080085.setOnClickListener((null));
        view7f080085 = null;
    }
}
