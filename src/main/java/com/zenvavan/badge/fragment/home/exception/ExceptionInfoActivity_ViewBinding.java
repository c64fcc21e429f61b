/*
 * Fills the activity's title bar, ViewPager and tab layout fields by id, and sets them back to
 * null on unbind.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class ExceptionInfoActivity_ViewBinding implements Unbinder {
  private ExceptionInfoActivity target;

  public ExceptionInfoActivity_ViewBinding(ExceptionInfoActivity target) {
    // This constructor uses the window's decor view as the root, so the lookups below search the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ExceptionInfoActivity_ViewBinding(ExceptionInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    ExceptionInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
