/*
 * Binds the web login screen's widgets into LoginWebActivity's fields and sends clicks on eight
 * views to the activity's single onViewClicked handler. The constructor finds each view by id in
 * the given tree, assigns eleven fields, and attaches a debouncing listener to each clickable
 * view. It stops with an exception at the first view that is missing or of the wrong type. unbind
 * nulls those fields, detaches every listener and can be called only once. Each view7f field holds
 * one clickable view, so those views stay reachable for unbinding even when the activity has no
 * field for them.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class LoginWebActivity_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind, which also marks the binding as cleared for the double-unbind
     * check.
     */
    private LoginWebActivity target;

    private View view7f0801e7;
    private View view7f0801db;
    private View view7f080204;
    private View view7f080088;
    private View view7f0801c7;
    private View view7f080570;
    private View view7f080571;
    private View view7f0804f5;

    public LoginWebActivity_ViewBinding(LoginWebActivity target) {
        // This uses the window's decor view as the search root, so the activity's content must be
        // set before the binding is built.
        this(target, target.getWindow().getDecorView());
    }

    public LoginWebActivity_ViewBinding(final LoginWebActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
        target.text_company_code = Utils.findRequiredViewAsType(source, R.id.text_company_code, "field 'text_company_code'", TextView.class);
        // The description string only labels the error message if the lookup fails; the same view
        // is then cast for the field and kept in view7f0801e7 for unbind.
        View view = Utils.findRequiredView(source, R.id.layoutCompanyCode, "field 'layoutCompanyCode' and method 'onViewClicked'");
        target.layoutCompanyCode = Utils.castView(view, R.id.layoutCompanyCode, "field 'layoutCompanyCode'", RelativeLayout.class);
        view7f0801e7 = view;
        // All eight listeners call the same onViewClicked, so the activity must branch on the
        // clicked view to tell company code, clear, eye, login, agree, rule and forgot-password
        // clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
        target.layoutUsername = Utils.findRequiredViewAsType(source, R.id.layoutUsername, "field 'layoutUsername'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
        target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
        view7f0801db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageEye = Utils.findRequiredViewAsType(source, R.id.imageEye, "field 'imageEye'", ImageView.class);
        target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
        target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layoutPwd, "field 'layoutPwd'", RelativeLayout.class);
        // imageAgreeSel is only a field; clicks on the agreement are taken on its enclosing
        // layoutAgreeSel, bound further down.
        target.imageAgreeSel = Utils.findRequiredViewAsType(source, R.id.imageAgreeSel, "field 'imageAgreeSel'", ImageView.class);
        // layoutEye, btnLogin, layoutAgreeSel, textRule1, textRule2 and textForgetPassword have no
        // activity field, so their only reference is the view7f field set alongside each one.
        view = Utils.findRequiredView(source, R.id.layoutEye, "method 'onViewClicked'");
        view7f080204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The debouncing listener ignores a second click that arrives before the main thread has
        // re-enabled clicks, so a fast double tap on login produces one call.
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
        view7f080088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAgreeSel, "method 'onViewClicked'");
        view7f0801c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textRule1, "method 'onViewClicked'");
        view7f080570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textRule2, "method 'onViewClicked'");
        view7f080571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textForgetPassword, "method 'onViewClicked'");
        view7f0804f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the other fields means any later unbind call hits the check above
        // instead of running again.
        this.target = null;

        target.mTitleBar = null;
        target.layoutLogin = null;
        target.text_company_code = null;
        target.layoutCompanyCode = null;
        target.edit_username = null;
        target.layoutUsername = null;
        target.layoutClean = null;
        target.imageEye = null;
        target.edit_pwd = null;
        target.layoutPwd = null;
        target.imageAgreeSel = null;

        // Clearing each listener stops the view from keeping the anonymous listener alive, since
        // that listener holds the activity through its captured target.
        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
        view7f080204.setOnClickListener(null);
        view7f080204 = null;
        view7f080088.setOnClickListener(null);
        view7f080088 = null;
        view7f0801c7.setOnClickListener(null);
        view7f0801c7 = null;
        view7f080570.setOnClickListener(null);
        view7f080570 = null;
        view7f080571.setOnClickListener(null);
        view7f080571 = null;
        view7f0804f5.setOnClickListener(null);
        view7f0804f5 = null;
    }
}
