/*
 * Connects UploadOrderPicActivity to its layout: it looks up the seven view fields by id, and
 * sends clicks on the confirm button and the speech area to onViewClicked. unbind reverses this.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class UploadOrderPicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UploadOrderPicActivity target;

  private View textConfirmView;
  private View layoutSpeechView;

  @UiThread
  public UploadOrderPicActivity_ViewBinding(UploadOrderPicActivity target) {
    // Uses the activity window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOrderPicActivity_ViewBinding(final UploadOrderPicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textOrderName = Utils.findRequiredViewAsType(source, R.id.textOrderName, "field 'textOrderName'", TextView.class);
    target.textOrderTime = Utils.findRequiredViewAsType(source, R.id.textOrderTime, "field 'textOrderTime'", TextView.class);
    target.textOrderProblems = Utils.findRequiredViewAsType(source, R.id.textOrderProblems, "field 'textOrderProblems'", TextView.class);
    target.textOrderDesc = Utils.findRequiredViewAsType(source, R.id.textOrderDesc, "field 'textOrderDesc'", TextView.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recyclerPic, "field 'recyclerPic'", RecyclerView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    textConfirmView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on confirm does not
    // start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSpeech, "method 'onViewClicked'");
    layoutSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadOrderPicActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textOrderName = null;
    target.textOrderTime = null;
    target.textOrderProblems = null;
    target.textOrderDesc = null;
    target.recyclerPic = null;
    target.recyclerPick = null;

    // Removing the listeners drops their references to the activity.
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
    layoutSpeechView.setOnClickListener(null);
    layoutSpeechView = null;
  }
}
