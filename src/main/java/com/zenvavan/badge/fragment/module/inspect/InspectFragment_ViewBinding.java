/*
 * Binds the inspection fragment's pager, tab bar and date text from the given root view and routes
 * debounced taps on the date row to the fragment's onViewClicked. unbind works once: it nulls
 * those three fields, removes the date row listener and throws if called again.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class InspectFragment_ViewBinding implements Unbinder {
  private InspectFragment target;

  private View layoutSelectDateView;

  public InspectFragment_ViewBinding(final InspectFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    // The date row has no field on the fragment, so it is kept here only so that unbind can remove
    // its listener.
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
    InspectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.textDate = null;

    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
