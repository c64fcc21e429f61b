/*
 * Butter Knife binding for SophixDialogActivity. It finds the restart text view and routes its
 * clicks to onViewClicked. It keeps a reference to that view so unbind can detach the listener
 * later.
 */
package com.zenvavan.badge.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class SophixDialogActivity_ViewBinding implements Unbinder {
  private SophixDialogActivity target;

  private View textRestartAppView;

  public SophixDialogActivity_ViewBinding(SophixDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SophixDialogActivity_ViewBinding(final SophixDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, so a missing view fails while the
    // activity is being bound.
    view = Utils.findRequiredView(source, R.id.textRestartApp, "method 'onViewClicked'");
    textRestartAppView = view;
    // Butter Knife's debouncing listener ignores further clicks until a queued reset runs on the
    // main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the activity captured in the
    // constructor.
    textRestartAppView.setOnClickListener(null);
    textRestartAppView = null;
  }
}
