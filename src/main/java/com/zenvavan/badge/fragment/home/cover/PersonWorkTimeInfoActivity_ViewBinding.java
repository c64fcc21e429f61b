/*
 * Connects PersonWorkTimeInfoActivity's view fields to the views in its layout and sends clicks on
 * three layouts to the activity's onViewClicked. The constructor looks up each required view by
 * id, casts it and stores it straight into the activity's fields. The three clickable views are
 * also kept here so that unbind can detach their listeners. unbind may run only once after
 * binding: it clears the activity's fields and the listeners, and a second call throws.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonWorkTimeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so null means the bindings are already
   * cleared.
   */
  private PersonWorkTimeInfoActivity target;

  /**
   * Kept, like the two fields below, only so that unbind can remove the listener the constructor
   * set on this view.
   */
  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  @UiThread
  public PersonWorkTimeInfoActivity_ViewBinding(PersonWorkTimeInfoActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonWorkTimeInfoActivity_ViewBinding(final PersonWorkTimeInfoActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    View view;
    // One looked-up view serves as both the activity's field and a click target, and the message
    // names both uses so a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // Each clickable view forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    layoutReduceOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
    target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
    target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
    target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.recyclerWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerWorkTime, "field 'recyclerWorkTime'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // layoutSelectDate is only a click target with no field on the activity, so this binding is
    // the only holder of it.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    layoutSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonWorkTimeInfoActivity target = this.target;
    // Guards against a second unbind, because the first call already nulled target.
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
    target.textWorkTotalHour = null;
    target.textWorkTotalMinute = null;
    target.textHour = null;
    target.textMinute = null;
    target.layoutNoData = null;
    target.recyclerWorkTime = null;
    target.refreshLayout = null;

    // The listeners reference the activity through target, so removing them stops the views from
    // holding it.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
