/*
 * Connects PersonAddActivity's form to its layout. The constructor stores fifteen view fields on
 * the activity and keeps the eight clicked views in fields of its own, each with a debounced
 * listener that forwards the tapped view to the one onViewClicked method. unbind must follow the
 * constructor exactly once: it clears the activity's fields, then detaches and drops each kept
 * view.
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

/**
 * Binds PersonAddActivity's two steps and routes its eight click sources to onViewClicked.
 * unbind() reverses every assignment made in the constructor.
 */
public class PersonAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind's null check on it is what detects a second
   * call.
   */
  private PersonAddActivity target;

  /**
   * Each view* field keeps one click source so that unbind can remove its listener, whether or not
   * the activity also has a field for that view.
   */
  private View viewLayoutScan;

  private View viewBtnConfirm;

  private View viewBtnConfirmFirst;

  private View viewLayoutSelectRole;

  private View viewLayoutClean;

  private View viewLayoutCleanBadge;

  private View viewLayoutSelectSex;

  private View viewLayoutSexClean;

  /**
   * Binds against the decor view, so the activity's layout must be in place first.
   */
  public PersonAddActivity_ViewBinding(PersonAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonAddActivity_ViewBinding(final PersonAddActivity target, View source) {
    this.target = target;

    // Reused for each click source in turn. Its value matters only until the matching view* field
    // has taken it.
    View view;
    // Each findRequiredViewAsType throws if its id is missing from the layout or has another type,
    // and names the field from the quoted text.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutFirstStep = Utils.findRequiredViewAsType(source, R.id.layoutFirstStep, "field 'layoutFirstStep'", LinearLayout.class);
    target.layoutSecondStep = Utils.findRequiredViewAsType(source, R.id.layoutSecondStep, "field 'layoutSecondStep'", LinearLayout.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.editMobile, "field 'editMobile'", EditText.class);
    target.editBindBadge = Utils.findRequiredViewAsType(source, R.id.editBindBadge, "field 'editBindBadge'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.editIdCard, "field 'editIdCard'", EditText.class);
    target.editPersonName = Utils.findRequiredViewAsType(source, R.id.editPersonName, "field 'editPersonName'", EditText.class);
    target.textSex = Utils.findRequiredViewAsType(source, R.id.textSex, "field 'textSex'", TextView.class);
    target.textRole = Utils.findRequiredViewAsType(source, R.id.textRole, "field 'textRole'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.imageArrow, "field 'imageArrow'", ImageView.class);
    // A view that is both a field and a click source is found once and then cast, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the quoted name if
    // it is not.
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    viewLayoutClean = view;
    // Each listener passes on the tapped view, so onViewClicked tells the eight sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutCleanBadge follows the same find, cast and listen steps, typed as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutCleanBadge, "field 'layoutCleanBadge' and method 'onViewClicked'");
    target.layoutCleanBadge = Utils.castView(view, R.id.layoutCleanBadge, "field 'layoutCleanBadge'", LinearLayout.class);
    viewLayoutCleanBadge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutScan follows the same pattern, also typed as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutScan, "field 'layoutScan' and method 'onViewClicked'");
    target.layoutScan = Utils.castView(view, R.id.layoutScan, "field 'layoutScan'", LinearLayout.class);
    viewLayoutScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageSexArrow is kept as a field only, with no listener.
    target.imageSexArrow = Utils.findRequiredViewAsType(source, R.id.imageSexArrow, "field 'imageSexArrow'", ImageView.class);
    // Cast to RelativeLayout like layoutClean, so the view's type in the layout must match this
    // class.
    view = Utils.findRequiredView(source, R.id.layoutSexClean, "field 'layoutSexClean' and method 'onViewClicked'");
    target.layoutSexClean = Utils.castView(view, R.id.layoutSexClean, "field 'layoutSexClean'", RelativeLayout.class);
    viewLayoutSexClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two confirm buttons and the two selectors have no field, only a listener, so this class
    // holds their only references.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnConfirmFirst gets its own listener, and both confirm buttons reach the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnConfirmFirst, "method 'onViewClicked'");
    viewBtnConfirmFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSelectRole has no field, so the activity reaches it only through the view passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.layoutSelectRole, "method 'onViewClicked'");
    viewLayoutSelectRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutSelectSex is the same: a listener only, with no field on the activity.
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
    // Copied to a local so the field can be cleared before the activity's views are.
    PersonAddActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen fields the constructor set, whatever they point at by now. Any use of them
    // after unbind meets null.
    target.mTitleBar = null;
    target.layoutFirstStep = null;
    target.layoutSecondStep = null;
    target.editMobile = null;
    target.editBindBadge = null;
    target.editIdCard = null;
    target.editPersonName = null;
    target.textSex = null;
    target.textRole = null;
    target.imageArrow = null;
    target.layoutClean = null;
    target.layoutCleanBadge = null;
    target.layoutScan = null;
    target.imageSexArrow = null;
    target.layoutSexClean = null;

    // Removing each listener drops the anonymous class's hold on the activity before the reference
    // is let go.
    viewLayoutScan.setOnClickListener(null);
    viewLayoutScan = null;
    // The order of these pairs does not matter, but within each pair the listener must be removed
    // first: after the null there is no way left to reach the view.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnConfirmFirst.setOnClickListener(null);
    viewBtnConfirmFirst = null;
    viewLayoutSelectRole.setOnClickListener(null);
    viewLayoutSelectRole = null;
    viewLayoutClean.setOnClickListener(null);
    viewLayoutClean = null;
    viewLayoutCleanBadge.setOnClickListener(null);
    viewLayoutCleanBadge = null;
    viewLayoutSelectSex.setOnClickListener(null);
    viewLayoutSelectSex = null;
    viewLayoutSexClean.setOnClickListener(null);
    // After this the binder holds no views and no activity.
    viewLayoutSexClean = null;
  }
}
