/*
 * Connects the person edit screen's layout views to PersonEditActivity's fields and routes taps on
 * seven views to its single onViewClicked handler. The constructor looks up each view by id under
 * the given root, casts it where a field receives it, and attaches a debouncing click listener;
 * unbind later reverses this. Views that only take a click are still held in private fields so
 * that unbind can detach their listeners. The layout must be in place before construction, and
 * unbind may run once.
 */
package com.zenvavan.badge.fragment.v2.stage.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class PersonEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PersonEditActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners, even for views the
   * activity has no field for.
   */
  private View viewLayoutScan;

  private View viewLayoutCleanBadge;

  private View viewLayoutClean;

  private View viewLayoutSexClean;

  private View viewLayoutSelectRole;

  private View viewBtnConfirm;

  private View viewLayoutSelectSex;

  public PersonEditActivity_ViewBinding(PersonEditActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonEditActivity_ViewBinding(final PersonEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has a different type, so layout ids and field types must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.layoutScan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
    viewLayoutScan = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCleanBadge, "field 'layoutCleanBadge' and method 'onViewClicked'");
    target.layoutCleanBadge = Utils.castView(view, R.id.layoutCleanBadge, "field 'layoutCleanBadge'", LinearLayout.class);
    viewLayoutCleanBadge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPersonName = Utils.findRequiredViewAsType(source, R.id.editPersonName, "field 'editPersonName'", EditText.class);
    target.textRole = Utils.findRequiredViewAsType(source, R.id.textRole, "field 'textRole'", TextView.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.textMobile, "field 'textMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    viewLayoutClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.editIdCard, "field 'editIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layoutSexClean, "field 'layoutSexClean' and method 'onViewClicked'");
    target.layoutSexClean = Utils.castView(view, R.id.layoutSexClean, "field 'layoutSexClean'", RelativeLayout.class);
    viewLayoutSexClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageSexArrow = Utils.findRequiredViewAsType(source, R.id.imageSexArrow, "field 'imageSexArrow'", ImageView.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.textSex, "field 'textSex'", TextView.class);
    target.editBindBadge = Utils.findRequiredViewAsType(source, R.id.editBindBadge, "field 'editBindBadge'", EditText.class);
    // layoutSelectRole, btnConfirm and layoutSelectSex get only a click listener; no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.layoutSelectRole, "method 'onViewClicked'");
    viewLayoutSelectRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectSex, "method 'onViewClicked'");
    viewLayoutSelectSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonEditActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to views after the binding is
    // released.
    target.mTitleBar = null;
    target.layoutScan = null;
    target.layoutCleanBadge = null;
    target.editPersonName = null;
    target.textRole = null;
    target.textMobile = null;
    target.layoutClean = null;
    target.imageArrow = null;
    target.editIdCard = null;
    target.layoutSexClean = null;
    target.imageSexArrow = null;
    target.textSex = null;
    target.editBindBadge = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewLayoutScan.setOnClickListener(null);
    viewLayoutScan = null;
    viewLayoutCleanBadge.setOnClickListener(null);
    viewLayoutCleanBadge = null;
    viewLayoutClean.setOnClickListener(null);
    viewLayoutClean = null;
    viewLayoutSexClean.setOnClickListener(null);
    viewLayoutSexClean = null;
    viewLayoutSelectRole.setOnClickListener(null);
    viewLayoutSelectRole = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLayoutSelectSex.setOnClickListener(null);
    viewLayoutSelectSex = null;
  }
}
