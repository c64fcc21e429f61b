/*
 * Binds the three views of MessageTabFragment's layout to its fields and clears them again. The
 * constructor looks up each view by id and assigns it to the fragment's field; unbind nulls those
 * fields and drops the fragment reference. No click listeners are attached here.
 */
package com.zenvavan.badge.fragment.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageTabFragment_ViewBinding implements Unbinder {
  private MessageTabFragment target;

  public MessageTabFragment_ViewBinding(MessageTabFragment target, View source) {
    this.target = target;

    target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
    target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
    // Each required lookup throws if its id is missing from source, so the layout must contain all
    // three views.
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageTabFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoMessage = null;
    target.refreshMessageLayout = null;
    target.recyclerMessage = null;
  }
}
