/*
 * Connects BeaconDetailPublicActivity to its layout. The constructor looks up four views by id,
 * stores them in the activity's fields, and routes btnConfirm's clicks to onViewClicked through a
 * debouncing listener. unbind reverses this by clearing the fields and the click listener, and it
 * may be called only once.
 */
package com.zenvavan.badge.fragment.v2.stage.beacon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class BeaconDetailPublicActivity_ViewBinding implements Unbinder {
  private BeaconDetailPublicActivity target;

  private View btnConfirmView;

  public BeaconDetailPublicActivity_ViewBinding(BeaconDetailPublicActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BeaconDetailPublicActivity_ViewBinding(final BeaconDetailPublicActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // and these fields must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textDeviceId = Utils.findRequiredViewAsType(source, R.id.textDeviceId, "field 'textDeviceId'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.imageCenter = Utils.findRequiredViewAsType(source, R.id.imageCenter, "field 'imageCenter'", ImageView.class);
    // btnConfirm has no field in the activity; this reference is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeaconDetailPublicActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textDeviceId = null;
    target.mMapView = null;
    target.imageCenter = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
