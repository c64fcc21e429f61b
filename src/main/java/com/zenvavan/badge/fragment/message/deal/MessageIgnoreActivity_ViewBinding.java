/*
 * Binds the three view fields of MessageIgnoreActivity and routes confirm-button clicks,
 * debounced, to onViewClicked. unbind clears the fields and the listener, and it throws if called
 * twice.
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

public class MessageIgnoreActivity_ViewBinding implements Unbinder {
  private MessageIgnoreActivity target;

  /**
   * Held so that unbind can remove the confirm button's listener.
   */
  private View view7f0804cb;

  public MessageIgnoreActivity_ViewBinding(MessageIgnoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageIgnoreActivity_ViewBinding(final MessageIgnoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.editInfo, "field 'editInfo'", EditText.class);
    target.textInputInfo = Utils.findRequiredViewAsType(source, R.id.textInputInfo, "field 'textInputInfo'", TextView.class);
    // Lookup fails at bind time if the layout lacks this view. The debouncing listener keeps a
    // rapid double tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.textConfirm, "method 'onViewClicked'");
    view7f0804cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageIgnoreActivity target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.editInfo = null;
    target.textInputInfo = null;

    view7f0804cb.setOnClickListener(null);
    view7f0804cb = null;
  }
}
