/*
 * Wires ClockPhotoDetailActivity's views at construction and releases them in unbind. The
 * constructor finds each required view under source, stores two of them on the activity and puts a
 * debounced click listener on a third. unbind nulls all of them, so the two calls must run in that
 * order, once each.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

/**
 * Binds ClockPhotoDetailActivity's title bar and photo, and routes clicks on textConfirm to
 * onViewClicked.
 */
public class ClockPhotoDetailActivity_ViewBinding implements Unbinder {
  private ClockPhotoDetailActivity target;

  // Held separately so unbind() can remove the listener; textConfirm has no field.
  private View viewTextConfirm;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs, or the required lookups throw.
   */
  public ClockPhotoDetailActivity_ViewBinding(ClockPhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockPhotoDetailActivity_ViewBinding(final ClockPhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.imageClockPhoto = Utils.findRequiredViewAsType(source, R.id.imageClockPhoto, "field 'imageClockPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    viewTextConfirm = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has passed on, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockPhotoDetailActivity target = this.target;
    // A second unbind throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    target.mTitleBar = null;
    target.imageClockPhoto = null;

    viewTextConfirm.setOnClickListener(null);
    viewTextConfirm = null;
  }
}
