/*
 * Connects CleanerOrderFragment's count text, empty-state layout, refresh layout and list to views
 * found by id in a source view. unbind clears its target reference, then nulls those fields, so it
 * can succeed only once.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CleanerOrderFragment_ViewBinding implements Unbinder {
  private CleanerOrderFragment target;

  public CleanerOrderFragment_ViewBinding(CleanerOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view is not of the given
    // class.
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.textOrderNumber, "field 'textOrderNumber'", TextView.class);
    target.layoutCleanerOrderNoData = Utils.findRequiredViewAsType(source, R.id.layoutCleanerOrderNoData, "field 'layoutCleanerOrderNoData'", LinearLayout.class);
    target.refreshCleanerOrder = Utils.findRequiredViewAsType(source, R.id.refreshCleanerOrder, "field 'refreshCleanerOrder'", SmartRefreshLayout.class);
    target.recyclerCleanerOrder = Utils.findRequiredViewAsType(source, R.id.recyclerCleanerOrder, "field 'recyclerCleanerOrder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CleanerOrderFragment target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrderNumber = null;
    target.layoutCleanerOrderNoData = null;
    target.refreshCleanerOrder = null;
    target.recyclerCleanerOrder = null;
  }
}
