/*
 * Binds the views of the mine fragment's layout to fields of a MineFragment, and wires three
 * clickable layouts to its single onViewClicked handler. The constructor looks up each view in the
 * given root and throws an exception naming the field when a view is missing or has the wrong
 * type. It keeps the three clickable views so that unbind can later detach their listeners and
 * null out every bound field. unbind may run only once.
 */
package com.zenvavan.badge.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.zenvavan.badge.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * This view and the two below are kept only so unbind can remove their listeners, because the
   * target has no fields for these layouts.
   */
  private View layoutCleanCacheView;

  private View layoutAboutUsView;

  private View layoutExitView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textCacheSize = Utils.findRequiredViewAsType(source, R.id.textCacheSize, "field 'textCacheSize'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    target.notice_switch = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'notice_switch'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.layoutCleanCache, "method 'onViewClicked'");
    layoutCleanCacheView = view;
    // All three layouts share onViewClicked, so that method must tell them apart by the clicked
    // view's id. The debouncing listener drops repeat clicks that arrive before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAboutUs, "method 'onViewClicked'");
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExit, "method 'onViewClicked'");
    layoutExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textName = null;
    target.textCacheSize = null;
    target.textVersion = null;
    target.notice_switch = null;

    layoutCleanCacheView.setOnClickListener(null);
    layoutCleanCacheView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutExitView.setOnClickListener(null);
    layoutExitView = null;
  }
}
