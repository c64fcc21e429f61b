/*
 * Connects MessageMainDetailActivity's view fields and click handler to its layout in Butter Knife
 * style. The constructor looks up every required view under a root view and assigns it to the
 * matching target field. It routes four views' clicks to onViewClicked through
 * DebouncingOnClickListener and keeps those four views so that unbind can detach their listeners.
 * unbind clears the target's fields and listeners and may run only once.
 */
package com.zenvavan.badge.fragment.v2.message;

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
import com.zenvavan.badge.R;

public class MessageMainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag for "already unbound".
   */
  private MessageMainDetailActivity target;

  /**
   * These four views are held only so that unbind can remove their click listeners.
   */
  private View selectOtherTaskView;
  private View selectAskForLeaveView;
  private View selectOtherReasonView;
  private View confirmView;

  /**
   * Uses the activity window's decor view as the root, so it has to run after the content view is
   * set.
   */
  public MessageMainDetailActivity_ViewBinding(MessageMainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageMainDetailActivity_ViewBinding(final MessageMainDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup below.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutCoverInfo = Utils.findRequiredViewAsType(source, R.id.layoutCoverInfo, "field 'layoutCoverInfo'", LinearLayout.class);
    target.layoutWorkLengthInfo = Utils.findRequiredViewAsType(source, R.id.layoutWorkLengthInfo, "field 'layoutWorkLengthInfo'", LinearLayout.class);
    target.layoutCoverDetail = Utils.findRequiredViewAsType(source, R.id.layoutCoverDetail, "field 'layoutCoverDetail'", LinearLayout.class);
    target.textMinCoveRate = Utils.findRequiredViewAsType(source, R.id.textMinCoveRate, "field 'textMinCoveRate'", TextView.class);
    target.textRealWorkRate = Utils.findRequiredViewAsType(source, R.id.textRealWorkRate, "field 'textRealWorkRate'", TextView.class);
    target.textWorkDate = Utils.findRequiredViewAsType(source, R.id.textWorkDate, "field 'textWorkDate'", TextView.class);
    target.textMessageTitle = Utils.findRequiredViewAsType(source, R.id.textMessageTitle, "field 'textMessageTitle'", TextView.class);
    target.textResourceName = Utils.findRequiredViewAsType(source, R.id.textResourceName, "field 'textResourceName'", TextView.class);
    target.textMessageDuration = Utils.findRequiredViewAsType(source, R.id.textMessageDuration, "field 'textMessageDuration'", TextView.class);
    target.textMinWorkDuration = Utils.findRequiredViewAsType(source, R.id.textMinWorkDuration, "field 'textMinWorkDuration'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.layoutHasReason = Utils.findRequiredViewAsType(source, R.id.layoutHasReason, "field 'layoutHasReason'", LinearLayout.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.textReason, "field 'textReason'", TextView.class);
    target.textReasonDesc = Utils.findRequiredViewAsType(source, R.id.textReasonDesc, "field 'textReasonDesc'", TextView.class);
    target.textWriteName = Utils.findRequiredViewAsType(source, R.id.textWriteName, "field 'textWriteName'", TextView.class);
    target.textWriteTime = Utils.findRequiredViewAsType(source, R.id.textWriteTime, "field 'textWriteTime'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layoutLine, "field 'layoutLine'", RelativeLayout.class);
    target.layoutNoTimeData = Utils.findRequiredViewAsType(source, R.id.layoutNoTimeData, "field 'layoutNoTimeData'", LinearLayout.class);
    target.layoutTimeInfo = Utils.findRequiredViewAsType(source, R.id.layoutTimeInfo, "field 'layoutTimeInfo'", RelativeLayout.class);
    target.text60 = Utils.findRequiredViewAsType(source, R.id.text60, "field 'text60'", TextView.class);
    target.text30 = Utils.findRequiredViewAsType(source, R.id.text30, "field 'text30'", TextView.class);
    target.recyclerFloorWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerFloorWorkTime, "field 'recyclerFloorWorkTime'", RecyclerView.class);
    target.layoutNoReason = Utils.findRequiredViewAsType(source, R.id.layoutNoReason, "field 'layoutNoReason'", LinearLayout.class);
    // Clickable views are looked up as a plain View first, so the same reference can be cast into
    // the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.layoutSelectOtherTask, "field 'layoutSelectOtherTask' and method 'onViewClicked'");
    target.layoutSelectOtherTask = Utils.castView(view, R.id.layoutSelectOtherTask, "field 'layoutSelectOtherTask'", LinearLayout.class);
    selectOtherTaskView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectAskForLeave, "field 'layoutSelectAskForLeave' and method 'onViewClicked'");
    target.layoutSelectAskForLeave = Utils.castView(view, R.id.layoutSelectAskForLeave, "field 'layoutSelectAskForLeave'", LinearLayout.class);
    selectAskForLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectOtherReason, "field 'layoutSelectOtherReason' and method 'onViewClicked'");
    target.layoutSelectOtherReason = Utils.castView(view, R.id.layoutSelectOtherReason, "field 'layoutSelectOtherReason'", LinearLayout.class);
    selectOtherReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.editDesc, "field 'editDesc'", EditText.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.textInputNumber, "field 'textInputNumber'", TextView.class);
    target.textInputTitle = Utils.findRequiredViewAsType(source, R.id.textInputTitle, "field 'textInputTitle'", TextView.class);
    // textConfirm has no field on the activity; it is looked up only to attach the click handler
    // and is kept in confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageMainDetailActivity target = this.target;
    // A second call throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound views.
    target.mTitleBar = null;
    target.layoutCoverInfo = null;
    target.layoutWorkLengthInfo = null;
    target.layoutCoverDetail = null;
    target.textMinCoveRate = null;
    target.textRealWorkRate = null;
    target.textWorkDate = null;
    target.textMessageTitle = null;
    target.textResourceName = null;
    target.textMessageDuration = null;
    target.textMinWorkDuration = null;
    target.textName = null;
    target.layoutHasReason = null;
    target.textReason = null;
    target.textReasonDesc = null;
    target.textWriteName = null;
    target.textWriteTime = null;
    target.layoutLine = null;
    target.layoutNoTimeData = null;
    target.layoutTimeInfo = null;
    target.text60 = null;
    target.text30 = null;
    target.recyclerFloorWorkTime = null;
    target.layoutNoReason = null;
    target.layoutSelectOtherTask = null;
    target.layoutSelectAskForLeave = null;
    target.layoutSelectOtherReason = null;
    target.editDesc = null;
    target.textInputNumber = null;
    target.textInputTitle = null;

    // Removing the listeners means these views can no longer call back into the activity after
    // unbind.
    selectOtherTaskView.setOnClickListener(null);
    selectOtherTaskView = null;
    selectAskForLeaveView.setOnClickListener(null);
    selectAskForLeaveView = null;
    selectOtherReasonView.setOnClickListener(null);
    selectOtherReasonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
