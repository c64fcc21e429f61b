/*
 * Binds MessageNewFragment's fields to views found in its root view, and wires three layouts to
 * one debounced click handler. The constructor looks up each view by id, assigns it to the
 * fragment's field, and gives the three clickable layouts listeners that all forward to
 * target.onViewClicked. unbind undoes this: it nulls the fragment's fields and detaches the
 * listeners, using the views stored in the view7f fields. It must run once, after construction.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenvavan.badge.R;

public class MessageNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MessageNewFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f080274;

  public MessageNewFragment_ViewBinding(final MessageNewFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // Required lookups throw if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    // layoutSelectDate gets only a listener and no fragment field, so view7f080274 is the only
    // reference to it.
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
    MessageNewFragment target = this.target;
    // A second unbind throws instead of silently passing over views it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
