/*
 * Binds the title bar, parent layout and path view of a MultiViewActivity, either from the
 * activity's decor view or from a given root, and clears those fields on unbind. Each lookup
 * throws an exception naming the field if the view is missing or has the wrong type.
 */
package com.zenvavan.badge.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.widget.PathMultiView;

public class MultiViewActivity_ViewBinding implements Unbinder {
  private MultiViewActivity target;

  public MultiViewActivity_ViewBinding(MultiViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiViewActivity_ViewBinding(MultiViewActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", RelativeLayout.class);
    target.pathMultiView = Utils.findRequiredViewAsType(source, R.id.pathMultiView, "field 'pathMultiView'", PathMultiView.class);
  }

  @Override
  public void unbind() {
    MultiViewActivity target = this.target;
    // A second unbind is rejected, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.layoutParent = null;
    target.pathMultiView = null;
  }
}
