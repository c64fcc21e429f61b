/*
 * Wires RealTimeDataLeftFragment's view fields and click handling to its layout. The constructor
 * binds eleven typed views onto target, then finds three clickable layouts and gives each a
 * debounced listener. Each listener forwards the clicked view to target.onViewClicked, so that one
 * method tells the three layouts apart by the view it receives. unbind clears the fields, detaches
 * the three listeners and drops its own references; it must follow construction and may run only
 * once.
 */
package com.zenvavan.badge.fragment.home.board;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zenvavan.badge.R;

public class RealTimeDataLeftFragment_ViewBinding implements Unbinder {
  private RealTimeDataLeftFragment target;

  /**
   * The three clickable layouts are kept here only so that unbind can remove their listeners; the
   * fragment has no fields for them.
   */
  private View layoutOnBoardNumberView;

  private View layoutExceptionNumberView;

  private View layoutWorkTotalTimeView;

  public RealTimeDataLeftFragment_ViewBinding(final RealTimeDataLeftFragment target, View source) {
    this.target = target;

    View view;
    // Any view missing from source, or of the wrong type, makes construction throw with the field
    // name in the message.
    target.textOnBoardNumber = Utils.findRequiredViewAsType(source, R.id.textOnBoardNumber, "field 'textOnBoardNumber'", TextView.class);
    target.textExceptionNumber = Utils.findRequiredViewAsType(source, R.id.textExceptionNumber, "field 'textExceptionNumber'", TextView.class);
    target.textAreaCoverRate = Utils.findRequiredViewAsType(source, R.id.textAreaCoverRate, "field 'textAreaCoverRate'", TextView.class);
    target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
    target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
    target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
    target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.recyclerCleanData = Utils.findRequiredViewAsType(source, R.id.recyclerCleanData, "field 'recyclerCleanData'", RecyclerView.class);
    target.layoutNoPeople = Utils.findRequiredViewAsType(source, R.id.layoutNoPeople, "field 'layoutNoPeople'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Click targets are looked up without a type check because only setOnClickListener is needed;
    // the description names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.layoutOnBoardNumber, "method 'onViewClicked'");
    layoutOnBoardNumberView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled on
    // the main thread, so a quick double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExceptionNumber, "method 'onViewClicked'");
    layoutExceptionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWorkTotalTime, "method 'onViewClicked'");
    layoutWorkTotalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeDataLeftFragment target = this.target;
    // Calling unbind twice throws here, before any listener has been touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOnBoardNumber = null;
    target.textExceptionNumber = null;
    target.textAreaCoverRate = null;
    target.textWorkTotalHour = null;
    target.textWorkTotalMinute = null;
    target.textHour = null;
    target.textMinute = null;
    target.scroll_view = null;
    target.recyclerCleanData = null;
    target.layoutNoPeople = null;
    target.mMapView = null;

    // Removing the listeners matters because each anonymous listener holds target, and the views
    // would otherwise keep the fragment reachable.
    layoutOnBoardNumberView.setOnClickListener(null);
    layoutOnBoardNumberView = null;
    layoutExceptionNumberView.setOnClickListener(null);
    layoutExceptionNumberView = null;
    layoutWorkTotalTimeView.setOnClickListener(null);
    layoutWorkTotalTimeView = null;
  }
}
