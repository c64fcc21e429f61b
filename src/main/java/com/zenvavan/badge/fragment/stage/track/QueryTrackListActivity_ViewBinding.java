/*
 * Puts the track-query screen's views into the fields of a QueryTrackListActivity, and sends
 * clicks on five views to that activity's single onViewClicked method. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set; the two-argument form searches any root it is given. Each clickable view is also kept in a
 * private field, so unbind can detach its listener later. unbind may run only once; a second call
 * throws, and after the first the activity's bound fields are null.
 */
package com.zenvavan.badge.fragment.stage.track;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.warkiz.widget.IndicatorSeekBar;

public class QueryTrackListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as meaning the
   * bindings were already released.
   */
  private QueryTrackListActivity target;

  /**
   * This and the other view fields below exist only so that unbind can remove their listeners,
   * because the activity has no field for these views.
   */
  private View viewSelectDate;

  private View viewSelectStartTime;

  private View viewSelectEndTime;

  private View viewSearch;

  private View viewSelectIotId;

  public QueryTrackListActivity_ViewBinding(QueryTrackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryTrackListActivity_ViewBinding(final QueryTrackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, if the id is absent or the
    // view has the wrong type, so a layout missing any of these ids fails at bind time instead of
    // later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textIotId = Utils.findRequiredViewAsType(source, R.id.textIotId, "field 'textIotId'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
    target.textLeftTime = Utils.findRequiredViewAsType(source, R.id.textLeftTime, "field 'textLeftTime'", TextView.class);
    target.textRightTime = Utils.findRequiredViewAsType(source, R.id.textRightTime, "field 'textRightTime'", TextView.class);
    target.textCurrentTime = Utils.findRequiredViewAsType(source, R.id.textCurrentTime, "field 'textCurrentTime'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", IndicatorSeekBar.class);
    // This view is click-only: the activity never receives a reference to it, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    viewSelectDate = view;
    // All five listeners pass the clicked view to the same method, so onViewClicked must tell them
    // apart by view id; the debouncing listener handles a rapid double tap only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectStartTime, "method 'onViewClicked'");
    viewSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectEndTime, "method 'onViewClicked'");
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textSearch, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectIotId, "method 'onViewClicked'");
    viewSelectIotId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QueryTrackListActivity target = this.target;
    // A second unbind would otherwise dereference listener fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails the check above.
    this.target = null;

    target.mTitleBar = null;
    target.textIotId = null;
    target.textDate = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.textLeftTime = null;
    target.textRightTime = null;
    target.textCurrentTime = null;
    target.mMapView = null;
    target.seekbar = null;

    // Each anonymous listener holds the activity, so leaving it set would keep the activity
    // reachable from its views after unbind.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewSelectStartTime.setOnClickListener(null);
    viewSelectStartTime = null;
    viewSelectEndTime.setOnClickListener(null);
    viewSelectEndTime = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSelectIotId.setOnClickListener(null);
    viewSelectIotId = null;
  }
}
