/*
 * Connects PersonStatisticsActivity to its layout: the constructors look up five views by id,
 * store them in the activity's fields, and send clicks on layoutSelectDate to onViewClicked.
 * unbind undoes this by clearing the fields and the click listener, and works only once.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonStatisticsActivity_ViewBinding implements Unbinder {
  private PersonStatisticsActivity target;

  private View view7f080274;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public PersonStatisticsActivity_ViewBinding(PersonStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonStatisticsActivity_ViewBinding(final PersonStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutNoPersonData = Utils.findRequiredViewAsType(source, R.id.layoutNoPersonData, "field 'layoutNoPersonData'", LinearLayout.class);
    target.refreshPersonLayout = Utils.findRequiredViewAsType(source, R.id.refreshPersonLayout, "field 'refreshPersonLayout'", SmartRefreshLayout.class);
    target.recyclerPersonStatistics = Utils.findRequiredViewAsType(source, R.id.recyclerPersonStatistics, "field 'recyclerPersonStatistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener; DebouncingOnClickListener drops rapid repeat
    // clicks.
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonStatisticsActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textDate = null;
    target.layoutNoPersonData = null;
    target.refreshPersonLayout = null;
    target.recyclerPersonStatistics = null;

    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
