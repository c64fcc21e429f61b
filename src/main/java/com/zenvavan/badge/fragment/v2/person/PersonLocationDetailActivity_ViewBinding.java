/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each required view by id, fails with the given description when it is missing or of the wrong
 * type, stores it on the target, and gives each of the six clickable ids a debouncing listener
 * that forwards to onViewClicked. It keeps its own reference to each clickable view so unbind can
 * detach their listeners; unbind works once, after which target is null.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class PersonLocationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private PersonLocationDetailActivity target;
    /**
     * Views that received click listeners, kept only so unbind can detach the listeners.
     */
    private View layoutAddOneDayView;
    private View layoutExpandOrRetractView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;
    private View layoutBackView;
    private View layoutCallView;

    public PersonLocationDetailActivity_ViewBinding(PersonLocationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The description strings only appear in the exception thrown when a view is missing or has
     * the wrong type.
     */
    public PersonLocationDetailActivity_ViewBinding(PersonLocationDetailActivity target, View source) {
        this.target = target;
        View view;
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
        target.layoutSuper = Utils.findRequiredViewAsType(source, R.id.layoutSuper, "field 'layoutSuper'", LinearLayout.class);
        target.textWorkArea = Utils.findRequiredViewAsType(source, R.id.textWorkArea, "field 'textWorkArea'", TextView.class);
        target.textWorkTime = Utils.findRequiredViewAsType(source, R.id.textWorkTime, "field 'textWorkTime'", TextView.class);
        target.textFloorRate = Utils.findRequiredViewAsType(source, R.id.textFloorRate, "field 'textFloorRate'", TextView.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // This view is both a field and a click source, so it is found as a plain View first, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view;
        // The debouncing listener filters rapid repeated clicks before passing the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutExpandOrRetract, "field 'layoutExpandOrRetract' and method 'onViewClicked'");
        target.layoutExpandOrRetract = Utils.castView(view, R.id.layoutExpandOrRetract, "field 'layoutExpandOrRetract'", LinearLayout.class);
        layoutExpandOrRetractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textExpandOrRetract = Utils.findRequiredViewAsType(source, R.id.textExpandOrRetract, "field 'textExpandOrRetract'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        // The previous-day, date-picker, back and call views get only a listener and are not
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
        layoutReduceOneDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCall, "method 'onViewClicked'");
        layoutCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonLocationDetailActivity target = this.target;
        // Guards against a second call, which would otherwise reach the already cleared view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.textName = null;
        target.textLocation = null;
        target.layoutSuper = null;
        target.textWorkArea = null;
        target.textWorkTime = null;
        target.textFloorRate = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.textDate = null;
        target.layoutExpandOrRetract = null;
        target.textExpandOrRetract = null;
        target.mWebView = null;

        // Listeners are detached before the references are dropped so the views no longer call
        // back into the activity.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutExpandOrRetractView.setOnClickListener(null);
        layoutExpandOrRetractView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        layoutCallView.setOnClickListener(null);
        layoutCallView = null;
    }
}
