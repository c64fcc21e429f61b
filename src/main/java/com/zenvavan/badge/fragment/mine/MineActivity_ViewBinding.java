/*
 * Connects MineActivity's bound fields and its click handler to the layout. The constructor looks
 * up each required view by id and assigns it to the target. It then gives the clean-cache,
 * about-us and exit rows a debouncing listener that forwards to onViewClicked. The three view
 * fields keep those rows so that unbind can detach their listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.zenvavan.badge.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.iielse.switchbutton.SwitchView;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View view7f0801dd;

  private View view7f0801c0;

  private View view7f080202;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textCacheSize = Utils.findRequiredViewAsType(source, R.id.textCacheSize, "field 'textCacheSize'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    target.notice_switch = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'notice_switch'", SwitchView.class);
    // All three rows forward to the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layoutCleanCache, "method 'onViewClicked'");
    view7f0801dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAboutUs, "method 'onViewClicked'");
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExit, "method 'onViewClicked'");
    view7f080202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A null target marks bindings already released, so a second unbind throws here and does not
    // dereference the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.imageAvatar = null;
    target.textName = null;
    target.textCacheSize = null;
    target.textVersion = null;
    target.notice_switch = null;

    // Removing the listeners drops their references to target, so the old activity is no longer
    // reachable through these rows.
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
  }
}
