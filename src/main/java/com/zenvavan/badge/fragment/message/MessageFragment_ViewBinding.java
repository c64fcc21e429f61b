/*
 * Fills MessageFragment's three view fields by looking up their ids in the given root view, typed
 * as LinearLayout, SmartRefreshLayout and RecyclerView. The lookups go through
 * Utils.findRequiredViewAsType, and unbind() nulls the same fields again.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
    target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoMessage = null;
    target.refreshMessageLayout = null;
    target.recyclerMessage = null;
  }
}
