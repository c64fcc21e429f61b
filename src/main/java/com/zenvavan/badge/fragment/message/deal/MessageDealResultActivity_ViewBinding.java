/*
 * Binds the four view fields of MessageDealResultActivity and routes clicks on the confirm button
 * and the level row to onViewClicked through ButterKnife's debouncing listener. The one-argument
 * constructor binds against the activity's decor view. unbind clears every field and listener, and
 * it can run only once.
 */
package com.zenvavan.badge.fragment.message.deal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class MessageDealResultActivity_ViewBinding implements Unbinder {
  private MessageDealResultActivity target;

  /**
   * Kept so that unbind can detach the confirm button's listener.
   */
  private View view7f0804cb;

  /**
   * Kept so that unbind can detach the level row's listener.
   */
  private View view7f080275;

  public MessageDealResultActivity_ViewBinding(MessageDealResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDealResultActivity_ViewBinding(final MessageDealResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'editInfo'", EditText.class);
    target.textInputInfo = Utils.findRequiredViewAsType(source, R.id.textInputInfo, "field 'textInputInfo'", TextView.class);
    target.textDealLevel = Utils.findRequiredViewAsType(source, R.id.textDealLevel, "field 'textDealLevel'", TextView.class);
    // A required view must exist in the layout, so lookup fails at bind time rather than later.
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // does not trigger a second submit.
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    view7f0804cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelectDealLevel, "method 'onViewClicked'");
    view7f080275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDealResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.editInfo = null;
    target.textInputInfo = null;
    target.textDealLevel = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0804cb.setOnClickListener(null);
    view7f0804cb = null;
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
  }
}
