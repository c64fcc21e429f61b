/*
 * Connects EventDetailNewActivity's annotated view fields and its click handler to the inflated
 * layout. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each required view by id and type, then wires textConfirm and textCancel to
 * onViewClicked through debouncing listeners. unbind clears every field and listener and may run
 * only once per binding.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class EventDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  private EventDetailNewActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View view7f0804cb;

  /**
   * Kept so unbind can remove the click listener from the cancel view.
   */
  private View view7f0804b7;

  public EventDetailNewActivity_ViewBinding(EventDetailNewActivity target) {
    // All lookups happen right away, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailNewActivity_ViewBinding(final EventDetailNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'layoutLocation'", RelativeLayout.class);
    target.layoutStartDate = Utils.findRequiredViewAsType(source, R.id.layoutStartDate, "field 'layoutStartDate'", RelativeLayout.class);
    target.layoutEndDate = Utils.findRequiredViewAsType(source, R.id.layoutEndDate, "field 'layoutEndDate'", RelativeLayout.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'textStatus'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.textType, "field 'textType'", TextView.class);
    target.textLevel = Utils.findRequiredViewAsType(source, R.id.textLevel, "field 'textLevel'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
    target.layoutDealInfo = Utils.findRequiredViewAsType(source, R.id.layoutDealInfo, "field 'layoutDealInfo'", LinearLayout.class);
    target.textDealType = Utils.findRequiredViewAsType(source, R.id.textDealType, "field 'textDealType'", TextView.class);
    target.textDealPerson = Utils.findRequiredViewAsType(source, R.id.textDealPerson, "field 'textDealPerson'", TextView.class);
    target.textDealResult = Utils.findRequiredViewAsType(source, R.id.textDealResult, "field 'textDealResult'", TextView.class);
    target.layoutDealButton = Utils.findRequiredViewAsType(source, R.id.layoutDealButton, "field 'layoutDealButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    view7f0804cb = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the
    // child screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textCancel, "method 'onViewClicked'");
    view7f0804b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailNewActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutLocation = null;
    target.layoutStartDate = null;
    target.layoutEndDate = null;
    target.textStatus = null;
    target.textTime = null;
    target.textType = null;
    target.textLevel = null;
    target.textName = null;
    target.textLocation = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.layoutDealInfo = null;
    target.textDealType = null;
    target.textDealPerson = null;
    target.textDealResult = null;
    target.layoutDealButton = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // holds target.
    view7f0804cb.setOnClickListener(null);
    view7f0804cb = null;
    view7f0804b7.setOnClickListener(null);
    view7f0804b7 = null;
  }
}
