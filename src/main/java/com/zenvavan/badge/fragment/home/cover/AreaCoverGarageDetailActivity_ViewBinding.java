/*
 * Connects the garage detail activity's six view fields to views in its layout, and sends taps on
 * the previous-day, next-day and date-picker layouts to onViewClicked. The constructor finds each
 * id under the given root and casts it where needed. It keeps the three clickable views in its own
 * fields so that unbind can detach their listeners and clear the activity's fields. unbind may be
 * called only once.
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

public class AreaCoverGarageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to reject a second call.
   */
  private AreaCoverGarageDetailActivity target;

  /**
   * Each of these three fields holds a clickable view only so that unbind can remove its listener.
   */
  private View viewLayoutAddOneDay;

  private View viewLayoutReduceOneDay;

  private View viewLayoutSelectDate;

  public AreaCoverGarageDetailActivity_ViewBinding(AreaCoverGarageDetailActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AreaCoverGarageDetailActivity_ViewBinding(
      final AreaCoverGarageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // One lookup serves both the layout_add_one_day field and its click listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    viewLayoutAddOneDay = view;
    // Each listener hands the clicked view to onViewClicked, which switches on its id; the
    // debouncing base class lets a fast double tap fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    // If the viewpager or tabLayout id is missing, this throws, naming the field in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The reduce-day and select-date layouts get only a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    viewLayoutReduceOneDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    viewLayoutSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AreaCoverGarageDetailActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views stop
    // holding a reference to the activity.
    viewLayoutAddOneDay.setOnClickListener(null);
    viewLayoutAddOneDay = null;
    viewLayoutReduceOneDay.setOnClickListener(null);
    viewLayoutReduceOneDay = null;
    viewLayoutSelectDate.setOnClickListener(null);
    viewLayoutSelectDate = null;
  }
}
