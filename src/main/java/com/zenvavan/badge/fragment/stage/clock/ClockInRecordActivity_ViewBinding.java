/*
 * Connects ClockInRecordActivity's bound fields and click handler to views in its layout. The
 * constructor looks up each view by id under the source view and fails if a required one is
 * missing. It routes the three click areas to onViewClicked through debounced listeners, which
 * ignore rapid repeat taps. unbind clears the fields and listeners once, and a second call throws.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class ClockInRecordActivity_ViewBinding implements Unbinder {
  private ClockInRecordActivity target;

  private View addOneDayView;
  private View reduceOneDayView;
  private View selectDateView;

  public ClockInRecordActivity_ViewBinding(ClockInRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInRecordActivity_ViewBinding(final ClockInRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recyclerRecord, "field 'recyclerRecord'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This area is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    addOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    // The previous-day and select-date areas only get listeners and are not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    reduceOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInRecordActivity target = this.target;
    // The null target marks bindings already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerRecord = null;
    target.layoutNoData = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;

    // Removes the listeners so the views stop holding the listeners that call back into the
    // activity.
    addOneDayView.setOnClickListener(null);
    addOneDayView = null;
    reduceOneDayView.setOnClickListener(null);
    reduceOneDayView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
