/*
 * Connects OrderDetailActivity's view fields to its layout. The constructor looks up each id in
 * the given root view and assigns the view to the matching field, and unbind sets every one of
 * those thirteen fields back to null.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no root given, the window's decor view is searched, so this must run after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textTaskName = Utils.findRequiredViewAsType(source, R.id.textTaskName, "field 'textTaskName'", TextView.class);
    target.textAssignOrderName = Utils.findRequiredViewAsType(source, R.id.textAssignOrderName, "field 'textAssignOrderName'", TextView.class);
    target.textAssignOrderTime = Utils.findRequiredViewAsType(source, R.id.textAssignOrderTime, "field 'textAssignOrderTime'", TextView.class);
    target.textQuestionItems = Utils.findRequiredViewAsType(source, R.id.textQuestionItems, "field 'textQuestionItems'", TextView.class);
    target.textOrderDesc = Utils.findRequiredViewAsType(source, R.id.textOrderDesc, "field 'textOrderDesc'", TextView.class);
    target.textDealName = Utils.findRequiredViewAsType(source, R.id.textDealName, "field 'textDealName'", TextView.class);
    target.textReceiveTime = Utils.findRequiredViewAsType(source, R.id.textReceiveTime, "field 'textReceiveTime'", TextView.class);
    target.textOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.textOrderFinishTime, "field 'textOrderFinishTime'", TextView.class);
    target.layoutRecordInfo = Utils.findRequiredViewAsType(source, R.id.layoutRecordInfo, "field 'layoutRecordInfo'", LinearLayout.class);
    target.layoutDoPlay = Utils.findRequiredViewAsType(source, R.id.layoutDoPlay, "field 'layoutDoPlay'", RelativeLayout.class);
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recyclerPic, "field 'recyclerPic'", RecyclerView.class);
    target.recyclerPicFinish = Utils.findRequiredViewAsType(source, R.id.recyclerPicFinish, "field 'recyclerPicFinish'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. Clearing it first also means
    // the activity can no longer be reached through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textTaskName = null;
    target.textAssignOrderName = null;
    target.textAssignOrderTime = null;
    target.textQuestionItems = null;
    target.textOrderDesc = null;
    target.textDealName = null;
    target.textReceiveTime = null;
    target.textOrderFinishTime = null;
    target.layoutRecordInfo = null;
    target.layoutDoPlay = null;
    target.recyclerPic = null;
    target.recyclerPicFinish = null;
  }
}
