/*
 * Finds PhotoScanActivity's viewPager under a root view when built and clears it in unbind. It
 * sets no listeners, so unbinding only nulls that one field.
 */
package com.zenvavan.badge.fragment.v2.menu.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class PhotoScanActivity_ViewBinding implements Unbinder {
  private PhotoScanActivity target;

  public PhotoScanActivity_ViewBinding(PhotoScanActivity target) {
    // The decor view is the root, so the layout holding R.id.viewPager must be set before this
    // runs, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoScanActivity_ViewBinding(PhotoScanActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoScanActivity target = this.target;
    // Guards against a second unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
