/*
 * Wires the views of PersonWorkTimeMapInfoActivity's layout into the activity's fields and sends
 * clicks on three of them to its onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up every view under one root view and stores typed references on the target.
 * It also keeps the three clickable views in this object so their listeners can be removed later.
 * unbind is meant to run once after construction: it clears the target reference first, then nulls
 * each activity field and detaches each listener.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class PersonWorkTimeMapInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private PersonWorkTimeMapInfoActivity target;

    /**
     * Clickable views are kept here, not only on the activity, so unbind can remove their
     * listeners; layoutSelectDate has no activity field at all.
     */
    private View layoutAddOneDayView;
    private View layoutReduceOneDayView;
    private View layoutSelectDateView;

    public PersonWorkTimeMapInfoActivity_ViewBinding(PersonWorkTimeMapInfoActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // activity's whole view tree; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonWorkTimeMapInfoActivity_ViewBinding(final PersonWorkTimeMapInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
        // The description string goes into the exception Butter Knife throws when the id is
        // absent, so a missing layout_add_one_day fails here rather than on first use.
        view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
        target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
        layoutAddOneDayView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables clicks
        // after the current one, so a quick double tap runs onViewClicked once. All three
        // listeners call the same method, which must tell them apart by the clicked view's id.
        layoutAddOneDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
        target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
        layoutReduceOneDayView = view;
        layoutReduceOneDayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
        target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
        target.textCurrentLocation = Utils.findRequiredViewAsType(source, R.id.textCurrentLocation, "field 'textCurrentLocation'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textStation = Utils.findRequiredViewAsType(source, R.id.textStation, "field 'textStation'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);

        // Bound for its click only; no activity field holds this view.
        layoutSelectDateView = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
        layoutSelectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonWorkTimeMapInfoActivity target = this.target;
        // A second call fails here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.image_add_one_day = null;
        target.layout_add_one_day = null;
        target.image_reduce_one_day = null;
        target.layout_reduce_one_day = null;
        target.textDate = null;
        target.textStatus = null;
        target.textCurrentLocation = null;
        target.textName = null;
        target.textStation = null;
        target.mMapView = null;

        // Listeners are removed as well as references dropped because each anonymous listener
        // captures the activity, which would otherwise stay reachable through these views.
        layoutAddOneDayView.setOnClickListener(null);
        layoutAddOneDayView = null;
        layoutReduceOneDayView.setOnClickListener(null);
        layoutReduceOneDayView = null;
        layoutSelectDateView.setOnClickListener(null);
        layoutSelectDateView = null;
    }

}
