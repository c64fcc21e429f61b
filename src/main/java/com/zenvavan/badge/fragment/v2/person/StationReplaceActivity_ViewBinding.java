/*
 * Connects StationReplaceActivity to its layout by looking up seventeen views by id into the
 * activity's fields and attaching click listeners to seven views, all of which call the activity's
 * single onViewClicked with the clicked view. Five of the clickable views are also stored in
 * activity fields, while layoutSelectDate and layoutSelectPerson only get listeners. Each
 * clickable view is kept in a private field so unbind can remove its listener after clearing every
 * bound field; unbind works once and throws on a second call.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.view.View;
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

public class StationReplaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private StationReplaceActivity target;

  /**
   * These seven hold the clickable views only so that unbind can detach their listeners; nothing
   * else reads them.
   */
  private View view7f0802b7;

  private View view7f0802bb;

  private View view7f0804c7;

  private View view7f080524;

  private View view7f080566;

  private View view7f080274;

  private View view7f080281;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public StationReplaceActivity_ViewBinding(StationReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationReplaceActivity_ViewBinding(final StationReplaceActivity target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and type-checked in one step; views that get a listener
    // are found once and then cast, so the same View object is both stored and given the listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.image_add_one_day = Utils.findRequiredViewAsType(source, R.id.image_add_one_day, "field 'image_add_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_one_day, "field 'layout_add_one_day' and method 'onViewClicked'");
    target.layout_add_one_day = Utils.castView(view, R.id.layout_add_one_day, "field 'layout_add_one_day'", RelativeLayout.class);
    view7f0802b7 = view;
    // All seven listeners call the same onViewClicked, so the activity must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_reduce_one_day = Utils.findRequiredViewAsType(source, R.id.image_reduce_one_day, "field 'image_reduce_one_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day' and method 'onViewClicked'");
    target.layout_reduce_one_day = Utils.castView(view, R.id.layout_reduce_one_day, "field 'layout_reduce_one_day'", RelativeLayout.class);
    view7f0802bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.textPersonName = Utils.findRequiredViewAsType(source, R.id.textPersonName, "field 'textPersonName'", TextView.class);
    target.recyclerAllDay = Utils.findRequiredViewAsType(source, R.id.recyclerAllDay, "field 'recyclerAllDay'", RecyclerView.class);
    target.layoutReplaceDetail = Utils.findRequiredViewAsType(source, R.id.layoutReplaceDetail, "field 'layoutReplaceDetail'", LinearLayout.class);
    target.textSelectDate = Utils.findRequiredViewAsType(source, R.id.textSelectDate, "field 'textSelectDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textClearReplaceInfo, "field 'textClearReplaceInfo' and method 'onViewClicked'");
    target.textClearReplaceInfo = Utils.castView(view, R.id.textClearReplaceInfo, "field 'textClearReplaceInfo'", TextView.class);
    view7f0804c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textModifyOption, "field 'textModifyOption' and method 'onViewClicked'");
    target.textModifyOption = Utils.castView(view, R.id.textModifyOption, "field 'textModifyOption'", TextView.class);
    view7f080524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textReplaceOption, "field 'textReplaceOption' and method 'onViewClicked'");
    target.textReplaceOption = Utils.castView(view, R.id.textReplaceOption, "field 'textReplaceOption'", TextView.class);
    view7f080566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textWorkArea = Utils.findRequiredViewAsType(source, R.id.textWorkArea, "field 'textWorkArea'", TextView.class);
    target.layoutReplacePersonInfo = Utils.findRequiredViewAsType(source, R.id.layoutReplacePersonInfo, "field 'layoutReplacePersonInfo'", LinearLayout.class);
    target.textReplacePersonName = Utils.findRequiredViewAsType(source, R.id.textReplacePersonName, "field 'textReplacePersonName'", TextView.class);
    target.recyclerPersonAreaDetail = Utils.findRequiredViewAsType(source, R.id.recyclerPersonAreaDetail, "field 'recyclerPersonAreaDetail'", RecyclerView.class);
    // layoutSelectDate and layoutSelectPerson have no activity field; the listener and the kept
    // reference are their only binding.
    view = Utils.findRequiredView(source, R.id.layoutSelectDate, "method 'onViewClicked'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectPerson, "method 'onViewClicked'");
    view7f080281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and nulled first, so a second call finds null and throws before touching
    // any view.
    StationReplaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; activity code that runs after unbind
    // sees null here.
    target.mTitleBar = null;
    target.image_add_one_day = null;
    target.layout_add_one_day = null;
    target.image_reduce_one_day = null;
    target.layout_reduce_one_day = null;
    target.textDate = null;
    target.textPersonName = null;
    target.recyclerAllDay = null;
    target.layoutReplaceDetail = null;
    target.textSelectDate = null;
    target.textClearReplaceInfo = null;
    target.textModifyOption = null;
    target.textReplaceOption = null;
    target.textWorkArea = null;
    target.layoutReplacePersonInfo = null;
    target.textReplacePersonName = null;
    target.recyclerPersonAreaDetail = null;

    // Listeners are removed through the kept references, because two of these views have no
    // activity field to reach them through.
    view7f0802b7.setOnClickListener(null);
    view7f0802b7 = null;
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f0804c7.setOnClickListener(null);
    view7f0804c7 = null;
    view7f080524.setOnClickListener(null);
    view7f080524 = null;
    view7f080566.setOnClickListener(null);
    view7f080566 = null;
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
  }
}
