/*
 * Connects the garage round-detail activity to its layout. The two-argument constructor finds each
 * required view under a root view, stores it in the activity's fields and sends taps on six
 * layouts to the activity's one onViewClicked handler. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls those fields and detaches the six listeners, and
 * works only once per instance.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.ImageView;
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

public class AreaCoverGarageDetailRoundActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to reject a second call.
   */
  private AreaCoverGarageDetailRoundActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five View fields below do the
   * same for their layouts.
   */
  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  private View layoutAllDayView;

  private View layoutMorningView;

  private View layoutAfternoonView;

  @UiThread
  public AreaCoverGarageDetailRoundActivity_ViewBinding(
      AreaCoverGarageDetailRoundActivity target) {
    // The decor view holds the layout only once the content view is set, so calling this earlier
    // makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCoverGarageDetailRoundActivity_ViewBinding(
      final AreaCoverGarageDetailRoundActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and the AsType form also throws when the
    // view has another class, so a bad layout fails here rather than leaving a null field; the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // Looked up once as a plain View, then cast for the RelativeLayout field, while the uncast
    // reference gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after one is
    // handled; every clickable layout calls the same onViewClicked, which must tell them apart by
    // the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textWorkTotalHour = Utils.findRequiredViewAsType(source, R.id.textWorkTotalHour, "field 'textWorkTotalHour'", TextView.class);
    target.textWorkTotalMinute = Utils.findRequiredViewAsType(source, R.id.textWorkTotalMinute, "field 'textWorkTotalMinute'", TextView.class);
    target.textHour = Utils.findRequiredViewAsType(source, R.id.textHour, "field 'textHour'", TextView.class);
    target.textMinute = Utils.findRequiredViewAsType(source, R.id.textMinute, "field 'textMinute'", TextView.class);
    target.textAllDay = Utils.findRequiredViewAsType(source, R.id.textAllDay, "field 'textAllDay'", TextView.class);
    target.textMorning = Utils.findRequiredViewAsType(source, R.id.textMorning, "field 'textMorning'", TextView.class);
    target.textAfternoon = Utils.findRequiredViewAsType(source, R.id.textAfternoon, "field 'textAfternoon'", TextView.class);
    // Bound as plain View, so these three ids accept any view class.
    target.viewAllDay = Utils.findRequiredView(source, R.id.viewAllDay, "field 'viewAllDay'");
    target.viewMorning = Utils.findRequiredView(source, R.id.viewMorning, "field 'viewMorning'");
    target.viewAfternoon = Utils.findRequiredView(source, R.id.viewAfternoon, "field 'viewAfternoon'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerAreaCoverDetail = Utils.findRequiredViewAsType(source, R.id.recyclerAreaCoverDetail, "field 'recyclerAreaCoverDetail'", RecyclerView.class);
    // The remaining layouts are click targets only: the activity gets no field for them, and the
    // saved reference exists for unbind.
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
    view = Utils.findRequiredView(source, R.id.layoutAllDay, "method 'onViewClicked'");
    layoutAllDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMorning, "method 'onViewClicked'");
    layoutMorningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAfternoon, "method 'onViewClicked'");
    layoutAfternoonView = view;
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
    AreaCoverGarageDetailRoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity, and so the null check above catches
    // any later call.
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.textWorkTotalHour = null;
    target.textWorkTotalMinute = null;
    target.textHour = null;
    target.textMinute = null;
    target.textAllDay = null;
    target.textMorning = null;
    target.textAfternoon = null;
    target.viewAllDay = null;
    target.viewMorning = null;
    target.viewAfternoon = null;
    target.refreshLayout = null;
    target.recyclerAreaCoverDetail = null;

    // Each anonymous listener holds the activity, so removing it stops these views from keeping
    // the activity reachable.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
    layoutAllDayView.setOnClickListener(null);
    layoutAllDayView = null;
    layoutMorningView.setOnClickListener(null);
    layoutMorningView = null;
    layoutAfternoonView.setOnClickListener(null);
    layoutAfternoonView = null;
  }
}
