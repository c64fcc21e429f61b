/*
 * Binds the five views that HasIgnoreMessageActivity marks with BindView and sends taps on the
 * date-select layout to its onViewClicked, dropping rapid repeat taps. The constructor needs every
 * id in the source tree or it throws. unbind nulls the fields and removes the listener, and it
 * throws if run twice.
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

public class HasIgnoreMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind call fail.
   */
  private HasIgnoreMessageActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View view7f080274;

  public HasIgnoreMessageActivity_ViewBinding(HasIgnoreMessageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HasIgnoreMessageActivity_ViewBinding(final HasIgnoreMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has the wrong
    // type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", TextView.class);
    target.layoutNoMessage = Utils.findRequiredViewAsType(source, R.id.layoutNoMessage, "field 'layoutNoMessage'", LinearLayout.class);
    target.refreshMessageLayout = Utils.findRequiredViewAsType(source, R.id.refreshMessageLayout, "field 'refreshMessageLayout'", SmartRefreshLayout.class);
    target.recyclerMessage = Utils.findRequiredViewAsType(source, R.id.recyclerMessage, "field 'recyclerMessage'", RecyclerView.class);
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
    HasIgnoreMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.textDate = null;
    target.layoutNoMessage = null;
    target.refreshMessageLayout = null;
    target.recyclerMessage = null;

    // Removing the listener drops its reference to the activity.
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
  }
}
