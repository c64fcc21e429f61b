/*
 * Attaches PersonManageActivity's six view fields to the views found under a root view and routes
 * clicks on layoutClean to its onViewClicked; unbind drops those references and the listener
 * again. The field types here must match the activity's declarations and the layout, or the
 * required lookups throw when the activity is bound.
 */
package com.zenvavan.badge.fragment.v2.stage.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonManageActivity_ViewBinding implements Unbinder {
  private PersonManageActivity target;

  private View viewLayoutClean;

  public PersonManageActivity_ViewBinding(PersonManageActivity target) {
    // The decor view covers the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonManageActivity_ViewBinding(final PersonManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutNoPerson = Utils.findRequiredViewAsType(source, R.id.layoutNoPerson, "field 'layoutNoPerson'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerPerson = Utils.findRequiredViewAsType(source, R.id.recyclerPerson, "field 'recyclerPerson'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // layoutClean is both stored in the activity and kept here, so unbind can remove its listener
    // after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    viewLayoutClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonManageActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutNoPerson = null;
    target.refreshLayout = null;
    target.recyclerPerson = null;
    target.editSearch = null;
    target.layoutClean = null;

    // Removing the listener stops later clicks from reaching an activity whose view fields are now
    // null.
    viewLayoutClean.setOnClickListener(null);
    viewLayoutClean = null;
  }
}
