/*
 * Connects EventDetailActivity's view fields to views in its layout and routes clicks on three
 * views to the activity's single onViewClicked method. The constructor looks up each view by id
 * and assigns it. For each clickable view it also installs a debouncing listener and keeps that
 * view in a field of this binding. unbind nulls every activity field, then uses those kept views
 * to detach the listeners, so it must come after the constructor and run only once.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvavan.badge.R;
import com.zenvavan.badge.widget.MapContainer;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  /**
   * Each of these three fields holds a view that was given a click listener, kept so unbind can
   * set that listener back to null.
   */
  private View dealButtonView;

  /**
   * The back and event-notice views have no activity field, so these are the only references
   * through which their listeners are removed.
   */
  private View layoutBackView;

  private View layoutEventNoticeView;

  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or, for typed
    // lookups, the view has another type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.layoutNewLocation = Utils.findRequiredViewAsType(source, R.id.layoutNewLocation, "field 'layoutNewLocation'", LinearLayout.class);
    target.textNewLocationLeft = Utils.findRequiredViewAsType(source, R.id.textNewLocationLeft, "field 'textNewLocationLeft'", TextView.class);
    target.textNewLocationRight = Utils.findRequiredViewAsType(source, R.id.textNewLocationRight, "field 'textNewLocationRight'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'layoutStatus'", LinearLayout.class);
    // viewStatus is bound as a plain View with no type check, unlike the typed lookups around it.
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
    target.textDescLeft = Utils.findRequiredViewAsType(source, R.id.textDescLeft, "field 'textDescLeft'", TextView.class);
    target.textDescRight = Utils.findRequiredViewAsType(source, R.id.textDescRight, "field 'textDescRight'", TextView.class);
    target.layoutDealInfo = Utils.findRequiredViewAsType(source, R.id.layoutDealInfo, "field 'layoutDealInfo'", LinearLayout.class);
    target.textEventStatus = Utils.findRequiredViewAsType(source, R.id.textEventStatus, "field 'textEventStatus'", TextView.class);
    target.textDealPerson = Utils.findRequiredViewAsType(source, R.id.textDealPerson, "field 'textDealPerson'", TextView.class);
    target.textDealTime = Utils.findRequiredViewAsType(source, R.id.textDealTime, "field 'textDealTime'", TextView.class);
    target.textIgnoreInfo = Utils.findRequiredViewAsType(source, R.id.textIgnoreInfo, "field 'textIgnoreInfo'", TextView.class);
    // The deal button is both a field and a click target. It is found once as a View, cast for the
    // field and reused for the listener, and its description names both uses for lookup errors.
    view = Utils.findRequiredView(source, R.id.layoutDealButton, "field 'layoutDealButton' and method 'onViewClicked'");
    target.layoutDealButton = Utils.castView(view, R.id.layoutDealButton, "field 'layoutDealButton'", RelativeLayout.class);
    dealButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All three
    // listeners pass the clicked view to the same onViewClicked, which must tell them apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layoutMap, "field 'layoutMap'", MapContainer.class);
    target.layoutMapInfo = Utils.findRequiredViewAsType(source, R.id.layoutMapInfo, "field 'layoutMapInfo'", RelativeLayout.class);
    target.layoutGarageInfo = Utils.findRequiredViewAsType(source, R.id.layoutGarageInfo, "field 'layoutGarageInfo'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.layoutDrawGarage = Utils.findRequiredViewAsType(source, R.id.layoutDrawGarage, "field 'layoutDrawGarage'", RelativeLayout.class);
    target.layoutGarage = Utils.findRequiredViewAsType(source, R.id.layoutGarage, "field 'layoutGarage'", RelativeLayout.class);
    target.imageGarage = Utils.findRequiredViewAsType(source, R.id.imageGarage, "field 'imageGarage'", ImageView.class);
    // Click-only binding: the view must exist in the layout but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEventNotice, "method 'onViewClicked'");
    layoutEventNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.layoutNewLocation = null;
    target.textNewLocationLeft = null;
    target.textNewLocationRight = null;
    target.layoutStatus = null;
    target.viewStatus = null;
    target.textStatus = null;
    target.textName = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.textDescLeft = null;
    target.textDescRight = null;
    target.layoutDealInfo = null;
    target.textEventStatus = null;
    target.textDealPerson = null;
    target.textDealTime = null;
    target.textIgnoreInfo = null;
    target.layoutDealButton = null;
    target.scroll_view = null;
    target.layoutMap = null;
    target.layoutMapInfo = null;
    target.layoutGarageInfo = null;
    target.mMapView = null;
    target.layoutDrawGarage = null;
    target.layoutGarage = null;
    target.imageGarage = null;

    // Listeners are removed through the binding's own references, so no click can reach the target
    // after unbind. Each kept view is then nulled.
    dealButtonView.setOnClickListener(null);
    dealButtonView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutEventNoticeView.setOnClickListener(null);
    layoutEventNoticeView = null;
  }
}
