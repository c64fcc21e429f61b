/*
 * Binds SignalDetectActionActivity's annotated views and routes btnBack clicks to the activity's
 * onViewClicked. The constructor looks up each required view by id under the source view and
 * attaches a DebouncingOnClickListener to the back button. It keeps that button so unbind can
 * detach the listener as well as null the fields, and unbind can run only once.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class SignalDetectActionActivity_ViewBinding implements Unbinder {
  private SignalDetectActionActivity target;

  /**
   * Kept apart from the target's btnBack field so the click listener can still be removed after
   * the field is nulled.
   */
  private View btnBackClickView;

  public SignalDetectActionActivity_ViewBinding(SignalDetectActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignalDetectActionActivity_ViewBinding(final SignalDetectActionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutDetectResult = Utils.findRequiredViewAsType(source, R.id.layoutDetectResult, "field 'layoutDetectResult'", LinearLayout.class);
    // The lookup's description names both the field and the click method, so a failed lookup
    // reports both uses of this id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackClickView = view;
    // The DebouncingOnClickListener wrapper passes clicks on to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignalDetectActionActivity target = this.target;
    // Throws if unbind runs a second time, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutDetectResult = null;
    target.btnBack = null;

    // Detaches the click listener so the button no longer holds a path back to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
