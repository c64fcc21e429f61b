/*
 * Connects PersonManageNewFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the fragment's field, and gives the five clickable views a
 * debouncing listener that forwards the click to onViewClicked. Those five views are also held
 * here, so unbind can detach their listeners after it nulls the fragment's fields. unbind can
 * succeed once per instance; a second call throws.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonManageNewFragment_ViewBinding implements Unbinder {
  private PersonManageNewFragment target;

  private View view7f0801db;

  private View view7f08029c;

  private View view7f080253;

  private View view7f0801c1;

  private View view7f0801e3;

  /**
   * Each findRequired call passes a description of the field, used in the error raised when the id
   * is absent from source, so a layout missing one of these ids fails during binding rather than
   * later.
   */
  public PersonManageNewFragment_ViewBinding(final PersonManageNewFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerPerson = Utils.findRequiredViewAsType(source, R.id.recyclerPerson, "field 'recyclerPerson'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // layoutClean and the four menu buttons share one handler; each is looked up, cast to its
    // declared type and also kept in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    view7f0801db = view;
    // DebouncingOnClickListener ignores taps that come too soon after a previous one before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutNoPersonData = Utils.findRequiredViewAsType(source, R.id.layoutNoPersonData, "field 'layoutNoPersonData'", LinearLayout.class);
    target.recyclerSosEvent = Utils.findRequiredViewAsType(source, R.id.recyclerSosEvent, "field 'recyclerSosEvent'", RecyclerView.class);
    target.layoutPersonTopMenu = Utils.findRequiredViewAsType(source, R.id.layoutPersonTopMenu, "field 'layoutPersonTopMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutStationReplace, "field 'layoutStationReplace' and method 'onViewClicked'");
    target.layoutStationReplace = Utils.castView(view, R.id.layoutStationReplace, "field 'layoutStationReplace'", LinearLayout.class);
    view7f08029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPersonStatistics, "field 'layoutPersonStatistics' and method 'onViewClicked'");
    target.layoutPersonStatistics = Utils.castView(view, R.id.layoutPersonStatistics, "field 'layoutPersonStatistics'", LinearLayout.class);
    view7f080253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutActionEvents, "field 'layoutActionEvents' and method 'onViewClicked'");
    target.layoutActionEvents = Utils.castView(view, R.id.layoutActionEvents, "field 'layoutActionEvents'", RelativeLayout.class);
    view7f0801c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClockStatistics, "field 'layoutClockStatistics' and method 'onViewClicked'");
    target.layoutClockStatistics = Utils.castView(view, R.id.layoutClockStatistics, "field 'layoutClockStatistics'", LinearLayout.class);
    view7f0801e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonManageNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above instead of touching
    // released views.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerPerson = null;
    target.viewLine = null;
    target.editSearch = null;
    target.layoutClean = null;
    target.layoutNoPersonData = null;
    target.recyclerSosEvent = null;
    target.layoutPersonTopMenu = null;
    target.layoutStationReplace = null;
    target.layoutPersonStatistics = null;
    target.layoutActionEvents = null;
    target.layoutClockStatistics = null;

    // Listeners are removed through the views held here, because the fragment's fields were nulled
    // just above.
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f08029c.setOnClickListener(null);
    view7f08029c = null;
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
  }
}
