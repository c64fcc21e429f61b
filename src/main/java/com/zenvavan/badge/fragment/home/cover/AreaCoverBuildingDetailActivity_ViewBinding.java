/*
 * Connects AreaCoverBuildingDetailActivity's view fields to views found by id in a source view,
 * the decor view by default. Clicks on the add-one-day, reduce-one-day and select-date layouts are
 * routed to onViewClicked. Those three clickable views are kept so that unbind can detach their
 * listeners after it nulls the fields; unbind may run only once.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class AreaCoverBuildingDetailActivity_ViewBinding implements Unbinder {
  private AreaCoverBuildingDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  public AreaCoverBuildingDetailActivity_ViewBinding(AreaCoverBuildingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaCoverBuildingDetailActivity_ViewBinding(final AreaCoverBuildingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // Fetched first as a plain View because it is both a bound field and a click target, then
    // cast; a missing id fails with a description naming both uses.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, so one
    // tap moves the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The reduce and select-date layouts are only click targets and are not assigned to activity
    // fields.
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
  }

  @Override
  public void unbind() {
    AreaCoverBuildingDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.viewPager = null;
    target.tabLayout = null;

    // The listeners are detached so these views stop calling back into the released activity.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
