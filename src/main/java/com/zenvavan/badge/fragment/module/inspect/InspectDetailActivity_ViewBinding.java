/*
 * Looks up each view of the inspection detail layout by id and stores it in a field of the
 * InspectDetailActivity, failing fast if a required view is absent or of the wrong type. The three
 * rating layouts and the confirm button get debounced click listeners that all forward to the
 * activity's single onViewClicked method, which must tell them apart by view id. unbind reverses
 * the work once: it nulls every field it set, removes the four listeners and refuses a second
 * call.
 */
package com.zenvavan.badge.fragment.module.inspect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class InspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is set to null there to mark the binding as
   * cleared.
   */
  private InspectDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after nulling those fields.
   */
  private View layoutNotGoodView;

  private View layoutLittleGoodView;

  private View layoutVeryGoodView;

  private View textConfirmView;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * content.
   */
  public InspectDetailActivity_ViewBinding(InspectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field from its description
   * string when the id is missing, and castView does the same when the view is not of the
   * requested class.
   */
  public InspectDetailActivity_ViewBinding(final InspectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textTaskName = Utils.findRequiredViewAsType(source, R.id.textTaskName, "field 'textTaskName'", TextView.class);
    target.textTaskDate = Utils.findRequiredViewAsType(source, R.id.textTaskDate, "field 'textTaskDate'", TextView.class);
    target.textFinishTime = Utils.findRequiredViewAsType(source, R.id.textFinishTime, "field 'textFinishTime'", TextView.class);
    target.textTaskDuration = Utils.findRequiredViewAsType(source, R.id.textTaskDuration, "field 'textTaskDuration'", TextView.class);
    target.textHasCoveredAreaInfo = Utils.findRequiredViewAsType(source, R.id.textHasCoveredAreaInfo, "field 'textHasCoveredAreaInfo'", TextView.class);
    target.textNoCoveredAreaInfo = Utils.findRequiredViewAsType(source, R.id.textNoCoveredAreaInfo, "field 'textNoCoveredAreaInfo'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.imageNotGood = Utils.findRequiredViewAsType(source, R.id.imageNotGood, "field 'imageNotGood'", ImageView.class);
    target.imageLittleGood = Utils.findRequiredViewAsType(source, R.id.imageLittleGood, "field 'imageLittleGood'", ImageView.class);
    target.imageVeryGood = Utils.findRequiredViewAsType(source, R.id.imageVeryGood, "field 'imageVeryGood'", ImageView.class);
    // The layout is first looked up as a plain View so the same instance can be cast into the
    // activity field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.layoutNotGood, "field 'layoutNotGood' and method 'onViewClicked'");
    target.layoutNotGood = Utils.castView(view, R.id.layoutNotGood, "field 'layoutNotGood'", LinearLayout.class);
    layoutNotGoodView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLittleGood, "field 'layoutLittleGood' and method 'onViewClicked'");
    target.layoutLittleGood = Utils.castView(view, R.id.layoutLittleGood, "field 'layoutLittleGood'", LinearLayout.class);
    layoutLittleGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVeryGood, "field 'layoutVeryGood' and method 'onViewClicked'");
    target.layoutVeryGood = Utils.castView(view, R.id.layoutVeryGood, "field 'layoutVeryGood'", LinearLayout.class);
    layoutVeryGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.editSuggestion, "field 'editSuggestion'", EditText.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    // The confirm button has no field on the activity; only its listener is bound, and the view is
    // tracked here for unbinding.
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
    InspectDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textTaskName = null;
    target.textTaskDate = null;
    target.textFinishTime = null;
    target.textTaskDuration = null;
    target.textHasCoveredAreaInfo = null;
    target.textNoCoveredAreaInfo = null;
    target.textName = null;
    target.imageNotGood = null;
    target.imageLittleGood = null;
    target.imageVeryGood = null;
    target.layoutNotGood = null;
    target.layoutLittleGood = null;
    target.layoutVeryGood = null;
    target.editSuggestion = null;
    target.textInputNumber = null;
    target.recyclerPick = null;

    // Clearing the listeners matters because each anonymous listener holds the activity, so the
    // views would otherwise keep it reachable.
    layoutNotGoodView.setOnClickListener(null);
    layoutNotGoodView = null;
    layoutLittleGoodView.setOnClickListener(null);
    layoutLittleGoodView = null;
    layoutVeryGoodView.setOnClickListener(null);
    layoutVeryGoodView = null;
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
  }
}
