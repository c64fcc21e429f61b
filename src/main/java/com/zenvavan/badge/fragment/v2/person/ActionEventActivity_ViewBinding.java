/*
 * Wires ActionEventActivity's views to its fields and sends taps on three layouts to its
 * onViewClicked method. The constructor looks up each view in the source tree. It stores ten of
 * them in target fields and keeps the three clickable views in its own fields. unbind later nulls
 * those target fields and removes the listeners, and it can succeed only once.
 */
package com.zenvavan.badge.fragment.v2.person;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionEventActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ActionEventActivity target;

  /**
   * Kept only so unbind can remove the click listener from the add-one-day layout.
   */
  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f080274;

  /**
   * Uses the activity window's decor view as the search root, so this must run after the content
   * view is set or the required lookups fail.
   */
  public ActionEventActivity_ViewBinding(ActionEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActionEventActivity_ViewBinding(final ActionEventActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This view is both stored as a field and given a click handler, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    // The debouncing listener drops rapid repeat taps before passing the view to onViewClicked,
    // which tells the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
    target.recyclerResumeMessage = Utils.findRequiredViewAsType(source, R.id.recyclerResumeMessage, "field 'recyclerResumeMessage'", RecyclerView.class);
    target.layoutResumeEvent = Utils.findRequiredViewAsType(source, R.id.layoutResumeEvent, "field 'layoutResumeEvent'", LinearLayout.class);
    target.recyclerRealtimeMessage = Utils.findRequiredViewAsType(source, R.id.recyclerRealtimeMessage, "field 'recyclerRealtimeMessage'", RecyclerView.class);
    target.layoutRealtimeEvent = Utils.findRequiredViewAsType(source, R.id.layoutRealtimeEvent, "field 'layoutRealtimeEvent'", LinearLayout.class);
    // The reduce-one-day and date-select layouts get click handlers but no target field, so only
    // this binding's own fields hold them.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionEventActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoMessage = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.refreshMessageLayout = null;
    target.recyclerResumeMessage = null;
    target.layoutResumeEvent = null;
    target.recyclerRealtimeMessage = null;
    target.layoutRealtimeEvent = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous
    // listener classes.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
