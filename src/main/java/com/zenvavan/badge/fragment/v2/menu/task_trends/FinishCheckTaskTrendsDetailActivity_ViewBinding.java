/*
 * Binds the detail activity's views. The constructor finds each view by id under a root view and
 * assigns it to the matching activity field. unbind sets every one of those fields back to null.
 * The binder must be built after the activity's layout is set, or the lookups fail.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class FinishCheckTaskTrendsDetailActivity_ViewBinding implements Unbinder {
  private FinishCheckTaskTrendsDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's layout
   * are found.
   */
  public FinishCheckTaskTrendsDetailActivity_ViewBinding(
      FinishCheckTaskTrendsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishCheckTaskTrendsDetailActivity_ViewBinding(
      FinishCheckTaskTrendsDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type; the field name string goes into that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textTaskName = Utils.findRequiredViewAsType(source, R.id.textTaskName, "field 'textTaskName'", TextView.class);
    target.textTaskTime = Utils.findRequiredViewAsType(source, R.id.textTaskTime, "field 'textTaskTime'", TextView.class);
    target.textCheckContent = Utils.findRequiredViewAsType(source, R.id.textCheckContent, "field 'textCheckContent'", TextView.class);
    target.textCheckResult = Utils.findRequiredViewAsType(source, R.id.textCheckResult, "field 'textCheckResult'", TextView.class);
    target.textCheckTime = Utils.findRequiredViewAsType(source, R.id.textCheckTime, "field 'textCheckTime'", TextView.class);
    target.textSuggestion = Utils.findRequiredViewAsType(source, R.id.textSuggestion, "field 'textSuggestion'", TextView.class);
    target.layoutRecordInfo = Utils.findRequiredViewAsType(source, R.id.layoutRecordInfo, "field 'layoutRecordInfo'", LinearLayout.class);
    target.layoutDoPlay = Utils.findRequiredViewAsType(source, R.id.layoutDoPlay, "field 'layoutDoPlay'", RelativeLayout.class);
    target.layoutCheckQuestion = Utils.findRequiredViewAsType(source, R.id.layoutCheckQuestion, "field 'layoutCheckQuestion'", LinearLayout.class);
    target.layoutDutyPerson = Utils.findRequiredViewAsType(source, R.id.layoutDutyPerson, "field 'layoutDutyPerson'", LinearLayout.class);
    target.textCheckQuestion = Utils.findRequiredViewAsType(source, R.id.textCheckQuestion, "field 'textCheckQuestion'", TextView.class);
    target.textDutyPerson = Utils.findRequiredViewAsType(source, R.id.textDutyPerson, "field 'textDutyPerson'", TextView.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target makes unbind work once; a second call finds null and throws
    // IllegalStateException.
    FinishCheckTaskTrendsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds views after unbinding.
    target.mTitleBar = null;
    target.textTaskName = null;
    target.textTaskTime = null;
    target.textCheckContent = null;
    target.textCheckResult = null;
    target.textCheckTime = null;
    target.textSuggestion = null;
    target.layoutRecordInfo = null;
    target.layoutDoPlay = null;
    target.layoutCheckQuestion = null;
    target.layoutDutyPerson = null;
    target.textCheckQuestion = null;
    target.textDutyPerson = null;
    target.recyclerPhoto = null;
  }
}
