/*
 * Binds OrderAddActivity's views: some are only looked up and assigned to fields, while the
 * clickable ones get a debouncing listener that forwards to the activity's one onViewClicked
 * method, which tells them apart by the view it receives. Each clickable view is also kept here so
 * that unbind can detach its listener after clearing the activity's fields.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.zenvavan.badge.R;

public class OrderAddActivity_ViewBinding implements Unbinder {
  private OrderAddActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; the last four (add location,
   * confirm, remove, select person) have no field on the activity, so this is their only
   * reference.
   */
  private View selectBuildingClickView;
  private View selectPublicClickView;
  private View selectGarageClickView;
  private View doRecordClickView;
  private View recordSuccessClickView;
  private View addLocationClickView;
  private View confirmClickView;
  private View removeClickView;
  private View selectPersonClickView;

  @UiThread
  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, because each lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddActivity_ViewBinding(final OrderAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The lookup and the cast are separate steps because the same view is both stored as a field
    // and given a click listener; the description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding' and method 'onViewClicked'");
    target.layoutSelectBuilding = Utils.castView(view, R.id.layoutSelectBuilding, "field 'layoutSelectBuilding'", LinearLayout.class);
    selectBuildingClickView = view;
    // The debouncing listener drops repeated rapid clicks, then passes the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectPublic, "field 'layoutSelectPublic' and method 'onViewClicked'");
    target.layoutSelectPublic = Utils.castView(view, R.id.layoutSelectPublic, "field 'layoutSelectPublic'", LinearLayout.class);
    selectPublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectGarage, "field 'layoutSelectGarage' and method 'onViewClicked'");
    target.layoutSelectGarage = Utils.castView(view, R.id.layoutSelectGarage, "field 'layoutSelectGarage'", LinearLayout.class);
    selectGarageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and assigned, with no click handling.
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.textPerson = Utils.findRequiredViewAsType(source, R.id.textPerson, "field 'textPerson'", TextView.class);
    target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.editSuggestion, "field 'editSuggestion'", EditText.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutDoRecord, "field 'layoutDoRecord' and method 'onViewClicked'");
    target.layoutDoRecord = Utils.castView(view, R.id.layoutDoRecord, "field 'layoutDoRecord'", LinearLayout.class);
    doRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDoPlay = Utils.findRequiredViewAsType(source, R.id.layoutDoPlay, "field 'layoutDoPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess' and method 'onViewClicked'");
    target.layoutRecordSuccess = Utils.castView(view, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess'", RelativeLayout.class);
    recordSuccessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", VoiceRecorderView.class);
    target.recyclerQuestionItem = Utils.findRequiredViewAsType(source, R.id.recyclerQuestionItem, "field 'recyclerQuestionItem'", RecyclerView.class);
    // This view gets only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onViewClicked'");
    addLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageRemove, "method 'onViewClicked'");
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectPerson, "method 'onViewClicked'");
    selectPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call; otherwise nulls the activity's fields, then detaches and drops every
   * stored click view.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutSelectBuilding = null;
    target.layoutSelectPublic = null;
    target.layoutSelectGarage = null;
    target.textLocation = null;
    target.textPerson = null;
    target.editSuggestion = null;
    target.textInputNumber = null;
    target.recyclerPick = null;
    target.layoutDoRecord = null;
    target.layoutDoPlay = null;
    target.layoutRecordSuccess = null;
    target.voiceRecorder = null;
    target.recyclerQuestionItem = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives it no longer keeps it reachable.
    selectBuildingClickView.setOnClickListener(null);
    selectBuildingClickView = null;
    selectPublicClickView.setOnClickListener(null);
    selectPublicClickView = null;
    selectGarageClickView.setOnClickListener(null);
    selectGarageClickView = null;
    doRecordClickView.setOnClickListener(null);
    doRecordClickView = null;
    recordSuccessClickView.setOnClickListener(null);
    recordSuccessClickView = null;
    addLocationClickView.setOnClickListener(null);
    addLocationClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    selectPersonClickView.setOnClickListener(null);
    selectPersonClickView = null;
  }
}
