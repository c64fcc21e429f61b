/*
 * Attaches PersonClockInStatisticsFragment to its layout. The constructor looks up each annotated
 * view by id, checks its type and stores it in the fragment's field. It also wires the
 * date-selector click to onViewClicked. unbind reverses all of this once, clearing the fields and
 * the listener.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.zenvavan.badge.widget.ArcProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonClockInStatisticsFragment_ViewBinding implements Unbinder {
  private PersonClockInStatisticsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the date-selector view.
   */
  private View view7f080274;

  public PersonClockInStatisticsFragment_ViewBinding(final PersonClockInStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // the wrong type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerStatistics = Utils.findRequiredViewAsType(source, R.id.recyclerStatistics, "field 'recyclerStatistics'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textLeftNum = Utils.findRequiredViewAsType(source, R.id.textLeftNum, "field 'textLeftNum'", TextView.class);
    target.textRightNum = Utils.findRequiredViewAsType(source, R.id.textRightNum, "field 'textRightNum'", TextView.class);
    target.arcProgressBar = Utils.findRequiredViewAsType(source, R.id.arcProgressBar, "field 'arcProgressBar'", ArcProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonClockInStatisticsFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerStatistics = null;
    target.layoutNoData = null;
    target.textDate = null;
    target.textLeftNum = null;
    target.textRightNum = null;
    target.arcProgressBar = null;

    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
