/*
 * Binds the views of a HomeMainFragmentNew layout to the fragment's fields and sends taps on five
 * layouts to the fragment's one onViewClicked handler. The constructor finds each view under the
 * given source view and assigns it straight onto the target. It keeps each clickable view in a
 * private field so that unbind can later detach that view's listener. unbind is meant to run once
 * after construction: it nulls the 26 view fields on the target and removes the five listeners,
 * and a second call throws because the stored target is already null.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvavan.badge.R;
import com.zenvavan.badge.widget.MapContainer;

public class HomeMainFragmentNew_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses its null state to detect a
     * repeated call.
     */
    private HomeMainFragmentNew target;

    /**
     * Kept only so unbind can remove the listener on layoutNoLocation; the other View fields below
     * do the same for their own layouts.
     */
    private View view7f08023a;

    private View view7f0802a7;

    private View view7f080249;

    private View view7f0801ca;

    private View view7f0802b6;

    /**
     * Lookups run in the order written, and each required lookup throws an IllegalStateException
     * quoting its description if the id is not found under source. A failure partway leaves the
     * earlier fields already set on target, and no Unbinder is returned to clear them.
     */
    public HomeMainFragmentNew_ViewBinding(final HomeMainFragmentNew target, View source) {
        this.target = target;

        View view;
        target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layoutCenter, "field 'layoutCenter'", RelativeLayout.class);
        target.textOnlinePerson = Utils.findRequiredViewAsType(source, R.id.textOnlinePerson, "field 'textOnlinePerson'", TextView.class);
        target.textOfflinePerson = Utils.findRequiredViewAsType(source, R.id.textOfflinePerson, "field 'textOfflinePerson'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
        // layoutNoLocation is both a field and a click source, so it is found once as a plain View
        // and then cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.layoutNoLocation, "field 'layoutNoLocation' and method 'onViewClicked'");
        target.layoutNoLocation = Utils.castView(view, R.id.layoutNoLocation, "field 'layoutNoLocation'", LinearLayout.class);
        view7f08023a = view;
        // The debouncing listener guards against rapid repeated taps. The anonymous class captures
        // target, so this view keeps the fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable layout here calls the same handler, so onViewClicked must tell
                // them apart by the view it is passed, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.textOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textOnBoardNumber, "field 'textOnBoardNumber'", TextView.class);
        target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
        target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
        target.textFormationNumber = Utils.findRequiredViewAsType(source, R.id.textFormationNumber, "field 'textFormationNumber'", TextView.class);
        target.textLowestOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textLowestOnBoardNumber, "field 'textLowestOnBoardNumber'", TextView.class);
        target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
        target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
        target.textAreaCoverInfo = Utils.findRequiredViewAsType(source, R.id.textAreaCoverInfo, "field 'textAreaCoverInfo'", TextView.class);
        target.imageTotalWorkTime = Utils.findRequiredViewAsType(source, R.id.imageTotalWorkTime, "field 'imageTotalWorkTime'", ImageView.class);
        target.imageHasClockIn = Utils.findRequiredViewAsType(source, R.id.imageHasClockIn, "field 'imageHasClockIn'", ImageView.class);
        // Bound under the id mapView but stored in mMapView; the quoted description names the
        // field, and that is what a lookup error reports.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.recyclerRealtimeEvent = Utils.findRequiredViewAsType(source, R.id.recyclerRealtimeEvent, "field 'recyclerRealtimeEvent'", RecyclerView.class);
        target.layoutRealtimeInfo = Utils.findRequiredViewAsType(source, R.id.layoutRealtimeInfo, "field 'layoutRealtimeInfo'", LinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", MapContainer.class);
        target.layoutGarageInfo = Utils.findRequiredViewAsType(source, R.id.layoutGarageInfo, "field 'layoutGarageInfo'", LinearLayout.class);
        target.layoutGarageLarge = Utils.findRequiredViewAsType(source, R.id.layoutGarageLarge, "field 'layoutGarageLarge'", RelativeLayout.class);
        target.imageGarageLarge = Utils.findRequiredViewAsType(source, R.id.imageGarageLarge, "field 'imageGarageLarge'", ImageView.class);
        target.cardViewToCenter = Utils.findRequiredViewAsType(source, R.id.cardViewToCenter, "field 'cardViewToCenter'", CardView.class);
        target.layoutDrawGarageLarge = Utils.findRequiredViewAsType(source, R.id.layoutDrawGarageLarge, "field 'layoutDrawGarageLarge'", RelativeLayout.class);
        target.recyclerGarageName = Utils.findRequiredViewAsType(source, R.id.recyclerGarageName, "field 'recyclerGarageName'", RecyclerView.class);
        // From here on the layouts are needed only for clicks, so they get no field on target,
        // just the private reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.layoutOnBoardNumber, "method 'onViewClicked'");
        view7f080249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutWorkTotalTime, "method 'onViewClicked'");
        view7f0802b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAreaCoverInfo, "method 'onViewClicked'");
        view7f0801ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutToCenter, "method 'onViewClicked'");
        view7f0802a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call this when the fragment's views are torn down; afterwards every bound field on the
     * fragment is null, so code that runs later must not touch them.
     */
    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled before the clearing steps while the local
        // still reaches the fragment.
        HomeMainFragmentNew target = this.target;
        // A second call finds the field already null and fails here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutCenter = null;
        target.textOnlinePerson = null;
        target.textOfflinePerson = null;
        target.viewBottom = null;
        target.layoutNoLocation = null;
        target.textOnBoardNumber = null;
        target.textWorkTotalHour = null;
        target.textWorkTotalMinute = null;
        target.textFormationNumber = null;
        target.textLowestOnBoardNumber = null;
        target.textHour = null;
        target.textMinute = null;
        target.textAreaCoverInfo = null;
        target.imageTotalWorkTime = null;
        target.imageHasClockIn = null;
        target.mMapView = null;
        target.recyclerRealtimeEvent = null;
        target.layoutRealtimeInfo = null;
        target.scroll_view = null;
        target.layoutMap = null;
        target.layoutGarageInfo = null;
        target.layoutGarageLarge = null;
        target.imageGarageLarge = null;
        target.cardViewToCenter = null;
        target.layoutDrawGarageLarge = null;
        target.recyclerGarageName = null;

        // Removing each listener drops the path from the view through the anonymous class to the
        // fragment; the view reference is then forgotten as well.
        view7f08023a.setOnClickListener(null);
        view7f08023a = null;
        view7f080249.setOnClickListener(null);
        view7f080249 = null;
        view7f0802b6.setOnClickListener(null);
        view7f0802b6 = null;
        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
    }
}
