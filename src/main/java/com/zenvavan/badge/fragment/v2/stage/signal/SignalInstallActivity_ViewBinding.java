/*
 * Butter Knife binding for SignalInstallActivity: the constructor looks up the title bar, location
 * text and photo grid as required views and assigns them to the activity's fields. It then sends
 * taps on the add-location row and the confirm button to onViewClicked through debounced
 * listeners. unbind reverses this and may run only once.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SignalInstallActivity_ViewBinding implements Unbinder {
  private SignalInstallActivity target;

  private View layoutAddLocationView;

  private View textConfirmView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public SignalInstallActivity_ViewBinding(SignalInstallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignalInstallActivity_ViewBinding(final SignalInstallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onViewClicked'");
    layoutAddLocationView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    textConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignalInstallActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textLocation = null;
    target.recyclerPick = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    layoutAddLocationView.setOnClickListener(null);
    layoutAddLocationView = null;
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
  }
}
