/*
 * Binds FinishOrderFragment's views in ButterKnife's generated style. The constructor finds each
 * required view in the inflated source and stores it in the fragment's fields. The three clickable
 * layouts get debounced listeners that forward to onViewClicked. unbind undoes all of this once.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinishOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already cleared.
   */
  private FinishOrderFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View layoutAddOneDayView;

  private View layoutReduceOneDayView;

  private View layoutSelectDateView;

  public FinishOrderFragment_ViewBinding(final FinishOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has the wrong type.
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    View view;
    // The view is found once, then used both for the field and for the click listener, which is
    // why the message names both.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    layoutAddOneDayView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runnable runs
    // on the main thread, so a double tap does not change the month twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    layoutReduceOneDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutFinishOrderNoData = Utils.findRequiredViewAsType(source, R.id.layoutFinishOrderNoData, "field 'layoutFinishOrderNoData'", LinearLayout.class);
    target.refreshFinishOrder = Utils.findRequiredViewAsType(source, R.id.refreshFinishOrder, "field 'refreshFinishOrder'", SmartRefreshLayout.class);
    target.recyclerFinishOrder = Utils.findRequiredViewAsType(source, R.id.recyclerFinishOrder, "field 'recyclerFinishOrder'", RecyclerView.class);
    // layoutSelectDate has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    layoutSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinishOrderFragment target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views would hit null fields.
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.layoutFinishOrderNoData = null;
    target.refreshFinishOrder = null;
    target.recyclerFinishOrder = null;

    // Listeners are removed so the views no longer refer to the fragment through this binding.
    layoutAddOneDayView.setOnClickListener(null);
    layoutAddOneDayView = null;
    layoutReduceOneDayView.setOnClickListener(null);
    layoutReduceOneDayView = null;
    layoutSelectDateView.setOnClickListener(null);
    layoutSelectDateView = null;
  }
}
