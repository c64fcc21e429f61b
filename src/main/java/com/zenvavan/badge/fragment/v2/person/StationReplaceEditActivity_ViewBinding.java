/*
 * Wires the views of the StationReplaceEditActivity layout into the activity's fields and sends
 * clicks on three views to its onViewClicked method. Construction looks up each view in the given
 * source and fails at once if a required id is absent. unbind must then be called exactly once to
 * drop those references. The three clickable views are kept in fields only so unbind can detach
 * their listeners.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class StationReplaceEditActivity_ViewBinding implements Unbinder {
  private StationReplaceEditActivity target;

  private View view7f080274;

  private View view7f080281;

  private View view7f0804cb;

  public StationReplaceEditActivity_ViewBinding(StationReplaceEditActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public StationReplaceEditActivity_ViewBinding(final StationReplaceEditActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textReplacePersonName = Utils.findRequiredViewAsType(source, R.id.textReplacePersonName, "field 'textReplacePersonName'", TextView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "field 'layoutSelectDate' and method 'onViewClicked'");
    target.layoutSelectDate = Utils.castView(view, R.id.layoutSelectDate, "field 'layoutSelectDate'", LinearLayout.class);
    view7f080274 = view;
    // The debounced listener turns a rapid double tap into a single onViewClicked call. All three
    // views share that handler, so it must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textDateStar = Utils.findRequiredViewAsType(source, R.id.textDateStar, "field 'textDateStar'", TextView.class);
    target.textDateTag = Utils.findRequiredViewAsType(source, R.id.textDateTag, "field 'textDateTag'", TextView.class);
    target.recyclerPersonArea = Utils.findRequiredViewAsType(source, R.id.recyclerPersonArea, "field 'recyclerPersonArea'", RecyclerView.class);
    target.recyclerDate = Utils.findRequiredViewAsType(source, R.id.recyclerDate, "field 'recyclerDate'", RecyclerView.class);
    // layoutSelectPerson and textConfirm are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.layoutSelectPerson, "method 'onViewClicked'");
    view7f080281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    view7f0804cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StationReplaceEditActivity target = this.target;
    // A null target marks an instance that was already unbound, so a second unbind fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textReplacePersonName = null;
    target.layoutSelectDate = null;
    target.textDateStar = null;
    target.textDateTag = null;
    target.recyclerPersonArea = null;
    target.recyclerDate = null;

    // Listeners are removed so the held views no longer reach the activity through the anonymous
    // handlers.
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
    view7f0804cb.setOnClickListener(null);
    view7f0804cb = null;
  }
}
