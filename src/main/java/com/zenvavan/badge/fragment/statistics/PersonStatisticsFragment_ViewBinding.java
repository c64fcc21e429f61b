/*
 * Binds PersonStatisticsFragment's date text, placeholder, refresh layout and list from a given
 * root view. Clicks on the date selector go through a debouncing listener to the fragment's
 * onViewClicked. The date selector is kept only so that unbind can remove its listener, and unbind
 * clears the fragment's fields and throws if called again.
 */
package com.zenvavan.badge.fragment.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonStatisticsFragment_ViewBinding implements Unbinder {
  private PersonStatisticsFragment target;

  private View view7f080274;

  /**
   * The caller supplies the root view, which must already contain every required id or the lookup
   * fails.
   */
  public PersonStatisticsFragment_ViewBinding(final PersonStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutNoPersonData = Utils.findRequiredViewAsType(source, R.id.layoutNoPersonData, "field 'layoutNoPersonData'", LinearLayout.class);
    target.refreshPersonLayout = Utils.findRequiredViewAsType(source, R.id.refreshPersonLayout, "field 'refreshPersonLayout'", SmartRefreshLayout.class);
    target.recyclerPersonStatistics = Utils.findRequiredViewAsType(source, R.id.recyclerPersonStatistics, "field 'recyclerPersonStatistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PersonStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDate = null;
    target.layoutNoPersonData = null;
    target.refreshPersonLayout = null;
    target.recyclerPersonStatistics = null;

    // Removing the listener drops its reference to the fragment.
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
