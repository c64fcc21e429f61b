/*
 * Binds the views of a HomeMainFragment layout to the fragment's fields and sends taps on seven
 * layouts, including the project, park and garage selectors, to the fragment's single
 * onViewClicked handler. The constructor resolves 26 views under the source view and assigns them
 * onto the target. It then attaches a debouncing listener to each clickable layout and remembers
 * that layout privately. unbind reverses both steps once: it nulls the target's fields, detaches
 * the seven listeners and releases the target, so a repeated call throws.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvavan.badge.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings have already
     * been released.
     */
    private HomeMainFragment target;

    /**
     * This and the six View fields after it exist only so unbind can reach the clickable layouts,
     * none of which is stored on the fragment.
     */
    private View view7f080249;

    private View view7f0802b6;

    private View view7f0801ca;

    private View view7f080280;

    private View view7f080278;

    private View view7f080212;

    private View view7f080282;

    /**
     * target must be final because every anonymous listener below captures it. source must contain
     * every listed id, or the matching lookup throws and leaves this object half built.
     */
    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
        this.target = target;

        View view;
        target.textProjectName = Utils.findRequiredViewAsType(source, R.id.textProjectName, "field 'textProjectName'", TextView.class);
        target.imageProjectArrow = Utils.findRequiredViewAsType(source, R.id.imageProjectArrow, "field 'imageProjectArrow'", ImageView.class);
        target.textOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textOnBoardNumber, "field 'textOnBoardNumber'", TextView.class);
        target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
        target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
        target.textFormationNumber = Utils.findRequiredViewAsType(source, R.id.textFormationNumber, "field 'textFormationNumber'", TextView.class);
        target.textLowestOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textLowestOnBoardNumber, "field 'textLowestOnBoardNumber'", TextView.class);
        target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
        target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
        target.textAreaCoverInfo = Utils.findRequiredViewAsType(source, R.id.textAreaCoverInfo, "field 'textAreaCoverInfo'", TextView.class);
        target.textSelectPark = Utils.findRequiredViewAsType(source, R.id.textSelectPark, "field 'textSelectPark'", TextView.class);
        target.textSelectGarage = Utils.findRequiredViewAsType(source, R.id.textSelectGarage, "field 'textSelectGarage'", TextView.class);
        // The selection indicators are bound as plain View, so no type cast is checked for them,
        // unlike the typed lookups around them.
        target.viewSelectPark = Utils.findRequiredView(source, R.id.viewSelectPark, "field 'viewSelectPark'");
        target.viewSelectGarage = Utils.findRequiredView(source, R.id.viewSelectGarage, "field 'viewSelectGarage'");
        target.layoutCoordinator = Utils.findRequiredViewAsType(source, R.id.layoutCoordinator, "field 'layoutCoordinator'", LinearLayout.class);
        // A typed lookup also fails if the view under that id is not a NestedScrollView, with the
        // quoted field name in the message.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.imageBehaviorIcon = Utils.findRequiredViewAsType(source, R.id.imageBehaviorIcon, "field 'imageBehaviorIcon'", ImageView.class);
        target.layoutGarageParent = Utils.findRequiredViewAsType(source, R.id.layoutGarageParent, "field 'layoutGarageParent'", LinearLayout.class);
        target.layoutDrawGarage = Utils.findRequiredViewAsType(source, R.id.layoutDrawGarage, "field 'layoutDrawGarage'", RelativeLayout.class);
        target.layoutGarage = Utils.findRequiredViewAsType(source, R.id.layoutGarage, "field 'layoutGarage'", RelativeLayout.class);
        target.imageGarage = Utils.findRequiredViewAsType(source, R.id.imageGarage, "field 'imageGarage'", ImageView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.recyclerCleanData = Utils.findRequiredViewAsType(source, R.id.recyclerCleanData, "field 'recyclerCleanData'", RecyclerView.class);
        target.layoutNoPeople = Utils.findRequiredViewAsType(source, R.id.layoutNoPeople, "field 'layoutNoPeople'", LinearLayout.class);
        // The id mapView is stored in mMapView; the description names the field, not the id, which
        // matters when reading a lookup failure.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.recyclerGarageName = Utils.findRequiredViewAsType(source, R.id.recyclerGarageName, "field 'recyclerGarageName'", RecyclerView.class);
        // Reusing the one local view variable for each click source keeps the lookup result long
        // enough both to record it and to attach its listener.
        view = Utils.findRequiredView(source, R.id.layoutOnBoardNumber, "method 'onViewClicked'");
        view7f080249 = view;
        // DebouncingOnClickListener turns taps into doClick calls while guarding against rapid
        // repeats, so the fragment's handler is not meant to see a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven layouts share this handler, so onViewClicked must branch on the passed
                // view, and a new clickable layout needs a case there as well as a block here.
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
        view = Utils.findRequiredView(source, R.id.layoutSelectPark, "method 'onViewClicked'");
        view7f080280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectGarage, "method 'onViewClicked'");
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // layoutHandler is a click source only; with no field on the fragment, its sole reference
        // here is the private one used during unbind.
        view = Utils.findRequiredView(source, R.id.layoutHandler, "method 'onViewClicked'");
        view7f080212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSelectProject, "method 'onViewClicked'");
        view7f080282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must follow a successful construction and run once; after it, every view field on the
     * fragment reads null.
     */
    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // Checking before any clearing means a repeated call changes nothing and just reports the
        // misuse.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old views be released even while the fragment
        // instance itself is retained.
        target.textProjectName = null;
        target.imageProjectArrow = null;
        target.textOnBoardNumber = null;
        target.textWorkTotalHour = null;
        target.textWorkTotalMinute = null;
        target.textFormationNumber = null;
        target.textLowestOnBoardNumber = null;
        target.textHour = null;
        target.textMinute = null;
        target.textAreaCoverInfo = null;
        target.textSelectPark = null;
        target.textSelectGarage = null;
        target.viewSelectPark = null;
        target.viewSelectGarage = null;
        target.layoutCoordinator = null;
        target.scroll_view = null;
        target.imageBehaviorIcon = null;
        target.layoutGarageParent = null;
        target.layoutDrawGarage = null;
        target.layoutGarage = null;
        target.imageGarage = null;
        target.layoutNoData = null;
        target.recyclerCleanData = null;
        target.layoutNoPeople = null;
        target.mMapView = null;
        target.recyclerGarageName = null;

        // Each listener is removed before its field is nulled; otherwise the view would keep the
        // anonymous listener, and through it the fragment, alive.
        view7f080249.setOnClickListener(null);
        view7f080249 = null;
        view7f0802b6.setOnClickListener(null);
        view7f0802b6 = null;
        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
        view7f080280.setOnClickListener(null);
        view7f080280 = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
        view7f080212.setOnClickListener(null);
        view7f080212 = null;
        view7f080282.setOnClickListener(null);
        view7f080282 = null;
    }
}
