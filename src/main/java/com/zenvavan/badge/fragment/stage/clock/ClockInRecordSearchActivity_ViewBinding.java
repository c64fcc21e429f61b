/*
 * Binds the search screen's views to its fields by resource id and routes taps on four views to
 * onViewClicked through DebouncingOnClickListener. The constructor looks up each view in a given
 * root. It keeps the clickable views in fields so that unbind can detach their listeners and clear
 * every bound field. Unbind may be called only once.
 */
package com.zenvavan.badge.fragment.stage.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class ClockInRecordSearchActivity_ViewBinding implements Unbinder {
  private ClockInRecordSearchActivity target;

  /**
   * These four fields hold the views that received click listeners: layout_add_one_day,
   * textSearch, layout_reduce_one_day and layoutSelectDate, in that order.
   */
  private View view7f0802b7;

  private View view7f080576;

  private View view7f0802bb;

  private View view7f080274;

  public ClockInRecordSearchActivity_ViewBinding(ClockInRecordSearchActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInRecordSearchActivity_ViewBinding(final ClockInRecordSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.layoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layoutSearchResult, "field 'layoutSearchResult'", LinearLayout.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recyclerRecord, "field 'recyclerRecord'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    // layout_add_one_day is both a bound field and a click source, so it is found once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    // The debouncing listener suppresses taps that arrive in quick succession, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textSearch, "method 'onViewClicked'");
    view7f080576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "method 'onViewClicked'");
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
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
    ClockInRecordSearchActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.editSearch = null;
    target.layoutSearchResult = null;
    target.recyclerRecord = null;
    target.layoutNoData = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.textDate = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f080576.setOnClickListener(null);
    view7f080576 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
