/*
 * Connects CheckAndActionExceptionActivity's fields to views found under a root view and sends
 * clicks on the add-day, reduce-day and select-date areas to the activity's onViewClicked. The
 * constructor does every lookup at once and keeps the three clickable views so that unbind can
 * detach their listeners. unbind may run only once, and after it the activity's bound fields are
 * null.
 */
package com.zenvavan.badge.fragment.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class CheckAndActionExceptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private CheckAndActionExceptionActivity target;

  /**
   * These three views are held only so that unbind can remove their click listeners, and each is
   * assigned in the two-argument constructor.
   */
  private View view7f0802b7;

  private View view7f080274;

  private View view7f0802bb;

  public CheckAndActionExceptionActivity_ViewBinding(CheckAndActionExceptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAndActionExceptionActivity_ViewBinding(final CheckAndActionExceptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // This view is both a field and a click target, so it is looked up once and then cast rather
    // than found twice.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    // The debouncing listener drops a click that follows another too closely and passes the
    // clicked view on, so onViewClicked can tell the three areas apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The date selector has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CheckAndActionExceptionActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners after unbinding.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
