/*
 * Binds the PhotoView of an AvatarScanActivity and sends clicks on it and on the surrounding
 * layout to onViewClicked. unbind undoes both. The one-argument constructor uses the activity's
 * decor view as the search root. unbind can run only once, and it detaches each listener before
 * dropping the view references.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenvavan.badge.R;

public class AvatarScanActivity_ViewBinding implements Unbinder {
  private AvatarScanActivity target;

  private View photoViewClickView;

  private View layoutAvatarScanView;

  public AvatarScanActivity_ViewBinding(AvatarScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvatarScanActivity_ViewBinding(final AvatarScanActivity target, View source) {
    this.target = target;

    View view;
    // The photo view is both a bound field and a click source, so it is looked up once and then
    // cast. A view of another type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.photoView, "field 'photoView' and method 'onViewClicked'");
    target.photoView = Utils.castView(view, R.id.photoView, "field 'photoView'", PhotoView.class);
    photoViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAvatarScan, "method 'onViewClicked'");
    layoutAvatarScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AvatarScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    photoViewClickView.setOnClickListener(null);
    photoViewClickView = null;
    layoutAvatarScanView.setOnClickListener(null);
    layoutAvatarScanView = null;
  }
}
