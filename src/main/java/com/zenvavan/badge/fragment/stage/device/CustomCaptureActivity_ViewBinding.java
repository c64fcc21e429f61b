/*
 * Binds CustomCaptureActivity's surfaceView and textNotice from a root view and nulls them again
 * in unbind. No listeners are set, so unbinding only clears the two fields.
 */
package com.zenvavan.badge.fragment.stage.device;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class CustomCaptureActivity_ViewBinding implements Unbinder {
  private CustomCaptureActivity target;

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    // The decor view must already hold the activity's layout, since both lookups are required.
    this(target, target.getWindow().getDecorView());
  }

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target, View source) {
    this.target = target;

    // Throws if R.id.surfaceView is absent or is not a SurfaceView. init() later adds the activity
    // as this view's holder callback.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.textNotice, "field 'textNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomCaptureActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.textNotice = null;
  }
}
