/*
 * Connects OrderEditActivity to its layout. The constructor assigns its view fields by id and
 * attaches click listeners to seven views, all of which forward to target.onViewClicked. Some of
 * those views are also activity fields, while others are only click targets. The clicked views are
 * kept in this class's own fields so that unbind can null the activity's fields, then detach each
 * listener and drop the stored view.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.zenvavan.badge.R;

public class OrderEditActivity_ViewBinding implements Unbinder {
  private OrderEditActivity target;

  /**
   * These fields hold the clicked views only so unbind can detach their listeners.
   * layoutSelectMap, layoutAddLocation, textConfirm, imageRemove and layoutSelectPerson have no
   * field on the activity.
   */
  private View doRecordView;
  private View recordSuccessView;
  private View selectMapView;
  private View addLocationView;
  private View confirmView;
  private View removeImageView;
  private View selectPersonView;

  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the activity's field
    // when it has one, stored for unbind, then given a listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textMap = Utils.findRequiredViewAsType(source, R.id.textMap, "field 'textMap'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.textPerson = Utils.findRequiredViewAsType(source, R.id.textPerson, "field 'textPerson'", TextView.class);
    target.editSuggestion = Utils.findRequiredViewAsType(source, R.id.editSuggestion, "field 'editSuggestion'", EditText.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
    target.recyclerPick = Utils.findRequiredViewAsType(source, R.id.recyclerPick, "field 'recyclerPick'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutDoRecord, "field 'layoutDoRecord' and method 'onViewClicked'");
    target.layoutDoRecord = Utils.castView(view, R.id.layoutDoRecord, "field 'layoutDoRecord'", LinearLayout.class);
    doRecordView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here layoutDoPlay is bound as a LinearLayout, while the detail page binds its own
    // layoutDoPlay as a RelativeLayout, because each follows its own layout file.
    target.layoutDoPlay = Utils.findRequiredViewAsType(source, R.id.layoutDoPlay, "field 'layoutDoPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess' and method 'onViewClicked'");
    target.layoutRecordSuccess = Utils.castView(view, R.id.layoutRecordSuccess, "field 'layoutRecordSuccess'", RelativeLayout.class);
    recordSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout id voice_recorder maps to the voiceRecorder field.
    target.voiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorder'", VoiceRecorderView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectMap, "method 'onViewClicked'");
    selectMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onViewClicked'");
    addLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageRemove, "method 'onViewClicked'");
    removeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectPerson, "method 'onViewClicked'");
    selectPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The activity's fields are nulled first. Then each stored view loses its listener before being
   * dropped, so the anonymous listeners, which hold target, no longer keep the activity reachable
   * from those views.
   */
  @Override
  public void unbind() {
    OrderEditActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textMap = null;
    target.textLocation = null;
    target.textPerson = null;
    target.editSuggestion = null;
    target.textInputNumber = null;
    target.recyclerPick = null;
    target.layoutDoRecord = null;
    target.layoutDoPlay = null;
    target.layoutRecordSuccess = null;
    target.voiceRecorder = null;

    doRecordView.setOnClickListener(null);
    doRecordView = null;
    recordSuccessView.setOnClickListener(null);
    recordSuccessView = null;
    selectMapView.setOnClickListener(null);
    selectMapView = null;
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    removeImageView.setOnClickListener(null);
    removeImageView = null;
    selectPersonView.setOnClickListener(null);
    selectPersonView = null;
  }
}
