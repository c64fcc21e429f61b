/*
 * Looks up the login screen's widgets in a view tree, stores seven of them in LoginActivity's
 * fields, and sends clicks on three views to the activity's single onViewClicked handler. The
 * constructor does every lookup and listener hookup in one pass and fails at the first view that
 * is missing or of the wrong type. unbind reverses this and may run only once. The view7f fields
 * hold the three clickable views so unbind can detach their listeners.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0801db;
    private View view7f080204;
    private View view7f080088;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // This searches the window's decor view, so the activity's content must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
        target.layoutUsername = Utils.findRequiredViewAsType(source, R.id.layoutUsername, "field 'layoutUsername'", RelativeLayout.class);
        // layoutClean is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
        target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
        view7f0801db = view;
        // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
        // main thread after an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageEye = Utils.findRequiredViewAsType(source, R.id.imageEye, "field 'imageEye'", ImageView.class);
        target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
        target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layoutPwd, "field 'layoutPwd'", RelativeLayout.class);
        // layoutEye and btnLogin have no activity field, so only the view7f fields hold them, and
        // onViewClicked must tell the three sources apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.layoutEye, "method 'onViewClicked'");
        view7f080204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
        view7f080088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is set to null before anything else, a second unbind call fails at the
        // check above.
        this.target = null;

        target.mTitleBar = null;
        target.edit_username = null;
        target.layoutUsername = null;
        target.layoutClean = null;
        target.imageEye = null;
        target.edit_pwd = null;
        target.layoutPwd = null;

        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
        view7f080204.setOnClickListener(null);
        view7f080204 = null;
        view7f080088.setOnClickListener(null);
        view7f080088 = null;
    }
}
