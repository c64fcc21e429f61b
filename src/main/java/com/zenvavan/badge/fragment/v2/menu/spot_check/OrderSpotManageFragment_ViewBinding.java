/*
 * Connects OrderSpotManageFragment's annotated fields to views found by id under a root view, and
 * routes clicks on the two tabs and the add-order layout to its onViewClicked. The three clickable
 * views are kept here so unbind can detach their listeners. Unbind clears every field it set,
 * leaving the fragment's view fields null.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

/**
 * 抽检、报事菜单
 */
public class OrderSpotManageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private OrderSpotManageFragment target;

    private View spotCheckClickView;
    private View workCheckClickView;
    private View addOrderClickView;

    public OrderSpotManageFragment_ViewBinding(final OrderSpotManageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field if the id is absent, so the layout
        // must contain every bound id.
        view = Utils.findRequiredView(source, R.id.textSpotCheck, "field 'textSpotCheck' and method 'onViewClicked'");
        target.textSpotCheck = Utils.castView(view, R.id.textSpotCheck, "field 'textSpotCheck'", TextView.class);
        spotCheckClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been released. It then forwards to the fragment's single click handler,
        // which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.textWorkCheck, "field 'textWorkCheck' and method 'onViewClicked'");
        target.textWorkCheck = Utils.castView(view, R.id.textWorkCheck, "field 'textWorkCheck'", TextView.class);
        workCheckClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Views that need only a field, not a click handler, are looked up and cast in one step.
        target.layoutSpotWorkCheck = Utils.findRequiredViewAsType(source, R.id.layoutSpotWorkCheck, "field 'layoutSpotWorkCheck'", LinearLayout.class);
        target.layoutSpotWorkCheckSingle = Utils.findRequiredViewAsType(source, R.id.layoutSpotWorkCheckSingle, "field 'layoutSpotWorkCheckSingle'", LinearLayout.class);
        target.textCheckName = Utils.findRequiredViewAsType(source, R.id.textCheckName, "field 'textCheckName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutAddOrder, "field 'layoutAddOrder' and method 'onViewClicked'");
        target.layoutAddOrder = Utils.castView(view, R.id.layoutAddOrder, "field 'layoutAddOrder'", RelativeLayout.class);
        addOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderSpotManageFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textSpotCheck = null;
        target.textWorkCheck = null;
        target.layoutSpotWorkCheck = null;
        target.layoutSpotWorkCheckSingle = null;
        target.textCheckName = null;
        target.layoutAddOrder = null;

        // Listeners are removed so the views no longer reach the fragment through the anonymous
        // listener classes.
        spotCheckClickView.setOnClickListener(null);
        spotCheckClickView = null;
        workCheckClickView.setOnClickListener(null);
        workCheckClickView = null;
        addOrderClickView.setOnClickListener(null);
        addOrderClickView = null;
    }
}
