/*
 * Connects ForgetPasswordActivity's fields and its click handler to the views of a given view
 * tree, and later undoes that. The constructor looks up each required id under source and casts it
 * into the matching activity field. It then registers debounced click listeners on the four
 * clickable views, all of which call onViewClicked. unbind nulls those fields, removes the
 * listeners and can succeed only once per instance.
 */
package com.zenvavan.badge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View layoutCleanView;

  private View textSendVerifyCodeView;

  private View layoutEyeView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this constructor runs.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.layoutUsername = Utils.findRequiredViewAsType(source, R.id.layoutUsername, "field 'layoutUsername'", RelativeLayout.class);
    // layoutClean is both a field and a click target, so its view is fetched once, cast into the
    // field and kept in layoutCleanView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layoutClean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layoutClean, "field 'layoutClean'", RelativeLayout.class);
    layoutCleanView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before forwarding the tapped
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageEye = Utils.findRequiredViewAsType(source, R.id.imageEye, "field 'imageEye'", ImageView.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layoutPwd, "field 'layoutPwd'", RelativeLayout.class);
    target.edit_verify_code = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'edit_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textSendVerifyCode, "field 'textSendVerifyCode' and method 'onViewClicked'");
    target.textSendVerifyCode = Utils.castView(view, R.id.textSendVerifyCode, "field 'textSendVerifyCode'", TextView.class);
    textSendVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutEye and btnSave have no matching fields in the activity, so only their listeners are
    // set, and the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.layoutEye, "method 'onViewClicked'");
    layoutEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.edit_username = null;
    target.layoutUsername = null;
    target.layoutClean = null;
    target.imageEye = null;
    target.edit_pwd = null;
    target.layoutPwd = null;
    target.edit_verify_code = null;
    target.textSendVerifyCode = null;

    // Detaching the listeners as well as dropping the references means the views can no longer
    // call into the activity after unbinding.
    layoutCleanView.setOnClickListener(null);
    layoutCleanView = null;
    textSendVerifyCodeView.setOnClickListener(null);
    textSendVerifyCodeView = null;
    layoutEyeView.setOnClickListener(null);
    layoutEyeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
