/*
 * Connects MessageDetailActivity's annotated fields and its click handler to views found under a
 * given root view. The constructor looks up each required view by id and assigns it to the
 * matching field, then wires textConfirm and textCancel to onViewClicked through debouncing
 * listeners. unbind reverses every field assignment and listener. The binding holds the activity
 * until unbind, which may run only once.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    private View textConfirmView;
    private View textCancelView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type, so the layout and these fields must stay in step.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'layoutLocation'", RelativeLayout.class);
        target.layoutStartDate = Utils.findRequiredViewAsType(source, R.id.layoutStartDate, "field 'layoutStartDate'", RelativeLayout.class);
        target.layoutEndDate = Utils.findRequiredViewAsType(source, R.id.layoutEndDate, "field 'layoutEndDate'", RelativeLayout.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
        target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
        target.textLevel = Utils.findRequiredViewAsType(source, R.id.textLevel, "field 'textLevel'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
        target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
        target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
        target.layoutDealInfo = Utils.findRequiredViewAsType(source, R.id.layoutDealInfo, "field 'layoutDealInfo'", LinearLayout.class);
        target.textDealType = Utils.findRequiredViewAsType(source, R.id.textDealType, "field 'textDealType'", TextView.class);
        target.textDealPerson = Utils.findRequiredViewAsType(source, R.id.textDealPerson, "field 'textDealPerson'", TextView.class);
        target.textDealResult = Utils.findRequiredViewAsType(source, R.id.textDealResult, "field 'textDealResult'", TextView.class);
        target.layoutDealButton = Utils.findRequiredViewAsType(source, R.id.layoutDealButton, "field 'layoutDealButton'", LinearLayout.class);
        // The two click views are kept in fields so that unbind can later detach their listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
        textConfirmView = view;
        // The debouncing listener discards rapid repeat taps, which helps keep a double tap from
        // opening two follow-up screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.textCancel, "method 'onViewClicked'");
        textCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A null target marks a cleared binding, so a second unbind throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its view references; any later use of these
        // fields by the activity would find null.
        target.mTitleBar = null;
        target.layoutLocation = null;
        target.layoutStartDate = null;
        target.layoutEndDate = null;
        target.textStatus = null;
        target.textTime = null;
        target.textType = null;
        target.textLevel = null;
        target.textName = null;
        target.textLocation = null;
        target.textStartTime = null;
        target.textEndTime = null;
        target.layoutDealInfo = null;
        target.textDealType = null;
        target.textDealPerson = null;
        target.textDealResult = null;
        target.layoutDealButton = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call back into the activity.
        textConfirmView.setOnClickListener(null);
        textConfirmView = null;
        textCancelView.setOnClickListener(null);
        textCancelView = null;
    }
}
