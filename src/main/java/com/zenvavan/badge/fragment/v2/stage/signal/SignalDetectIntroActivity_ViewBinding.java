/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. unbind
 * later drops those references and the listener.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SignalDetectIntroActivity_ViewBinding implements Unbinder {
    private SignalDetectIntroActivity target;

    private View btnScanView;

    public SignalDetectIntroActivity_ViewBinding(SignalDetectIntroActivity target) {
        // This form searches the activity's whole window for the views.
        this(target, target.getWindow().getDecorView());
    }

    public SignalDetectIntroActivity_ViewBinding(final SignalDetectIntroActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.textDetectIntro = Utils.findRequiredViewAsType(source, R.id.textDetectIntro, "field 'textDetectIntro'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnScan, "method 'onViewClicked'");
        btnScanView = view;
        // The debouncing listener ignores clicks that arrive before the previous one has been
        // handled, so a rapid double tap starts one scan.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SignalDetectIntroActivity target = this.target;
        // A second unbind fails fast instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.textDetectIntro = null;

        // The listener is removed because it captures the activity, which could otherwise outlive
        // its own teardown through the view.
        btnScanView.setOnClickListener(null);
        btnScanView = null;
    }
}
