/*
 * Binds StageFragment's annotated fields to the views with matching ids under the given root, and
 * routes clicks on the clean-cache, about and exit rows to onViewClicked. The click views are kept
 * in fields so that unbind can remove their listeners and clear every bound field.
 */
package com.zenvavan.badge.fragment.stage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zenvavan.badge.R;

public class StageFragment_ViewBinding implements Unbinder {
  private StageFragment target;

  private View view7f0801dd;

  private View view7f0801c0;

  private View view7f080202;

  public StageFragment_ViewBinding(final StageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textMobile = Utils.findRequiredViewAsType(source, R.id.textMobile, "field 'textMobile'", TextView.class);
    target.textCacheSize = Utils.findRequiredViewAsType(source, R.id.textCacheSize, "field 'textCacheSize'", TextView.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.textVersion, "field 'textVersion'", TextView.class);
    target.notice_switch = Utils.findRequiredViewAsType(source, R.id.notice_switch, "field 'notice_switch'", SwitchMaterial.class);
    target.recyclerStage = Utils.findRequiredViewAsType(source, R.id.recyclerStage, "field 'recyclerStage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutCleanCache, "method 'onViewClicked'");
    view7f0801dd = view;
    // The listener is debounced, so a quick double tap results in a single onViewClicked call.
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

  /**
   * Can be called only once: a second call finds target null and throws. The target is nulled
   * first, and then each bound field and each click listener is cleared so the views no longer
   * reference the fragment.
   */
  @Override
  public void unbind() {
    StageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textMobile = null;
    target.textCacheSize = null;
    target.textVersion = null;
    target.notice_switch = null;
    target.recyclerStage = null;

    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
  }
}
