/*
 * Looks up the title bar, the policy RecyclerView and the empty-state layout under the given root,
 * and stores them in CollectionUsePolicyActivity's fields; unbind nulls them again and throws if
 * it is called twice.
 */
package com.zenvavan.badge.fragment.stage.wifi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;

public class CollectionUsePolicyActivity_ViewBinding implements Unbinder {
  private CollectionUsePolicyActivity target;

  public CollectionUsePolicyActivity_ViewBinding(CollectionUsePolicyActivity target) {
    // Searches the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionUsePolicyActivity_ViewBinding(CollectionUsePolicyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so a layout that drops one
    // fails here and not in init.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerUsePolicy = Utils.findRequiredViewAsType(source, R.id.recyclerUsePolicy, "field 'recyclerUsePolicy'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectionUsePolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerUsePolicy = null;
    target.layoutNoData = null;
  }
}
