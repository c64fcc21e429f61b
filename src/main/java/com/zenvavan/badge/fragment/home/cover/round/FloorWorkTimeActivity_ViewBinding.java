/*
 * Binds the floor work-time activity's title bar, two labels and list to their views, found in the
 * decor view when only the activity is passed. unbind nulls those four fields and throws if called
 * a second time; no click handling is set up.
 */
package com.zenvavan.badge.fragment.home.cover.round;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class FloorWorkTimeActivity_ViewBinding implements Unbinder {
  private FloorWorkTimeActivity target;

  @UiThread
  public FloorWorkTimeActivity_ViewBinding(FloorWorkTimeActivity target) {
    // The content view must be set first, since all four ids are required and a missing one
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorWorkTimeActivity_ViewBinding(FloorWorkTimeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.text60 = Utils.findRequiredViewAsType(source, R.id.text60, "field 'text60'", TextView.class);
    target.text30 = Utils.findRequiredViewAsType(source, R.id.text30, "field 'text30'", TextView.class);
    target.recyclerFloorWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerFloorWorkTime, "field 'recyclerFloorWorkTime'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorWorkTimeActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.text60 = null;
    target.text30 = null;
    target.recyclerFloorWorkTime = null;
  }
}
