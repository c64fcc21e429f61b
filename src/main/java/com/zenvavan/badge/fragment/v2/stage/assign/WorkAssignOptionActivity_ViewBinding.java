/*
 * Binds views and clicks for WorkAssignOptionActivity in the ButterKnife style. The constructor
 * looks up the title bar and the recycler view under a root view and stores them in the activity's
 * fields. It also puts click listeners on layoutAddItem and btnConfirm that call the activity's
 * onViewClicked. unbind undoes all of this.
 */
package com.zenvavan.badge.fragment.v2.stage.assign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class WorkAssignOptionActivity_ViewBinding implements Unbinder {
  private WorkAssignOptionActivity target;

  private View layoutAddItemView;

  private View btnConfirmView;

  public WorkAssignOptionActivity_ViewBinding(WorkAssignOptionActivity target) {
    // With no root given, the activity window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public WorkAssignOptionActivity_ViewBinding(final WorkAssignOptionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerAssignOption = Utils.findRequiredViewAsType(source, R.id.recyclerAssignOption, "field 'recyclerAssignOption'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddItem, "method 'onViewClicked'");
    layoutAddItemView = view;
    // Debouncing drops quick repeat clicks, so one tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WorkAssignOptionActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerAssignOption = null;

    // Removes the listeners so the views stop holding callbacks into the activity.
    layoutAddItemView.setOnClickListener(null);
    layoutAddItemView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
