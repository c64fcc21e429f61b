/*
 * Binds and releases the fragment's seven view fields: the constructor looks up each id in the
 * inflated view and casts it to the field type, and unbind sets the fields back to null.
 * findRequiredViewAsType fails when an id is missing or the view has another type, so the layout
 * must contain all seven views.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaGarageGeneralFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private AreaGarageGeneralFragment target;

  public AreaGarageGeneralFragment_ViewBinding(AreaGarageGeneralFragment target, View source) {
    this.target = target;

    target.textAreaGarageDeathTime = Utils.findRequiredViewAsType(source, R.id.textAreaGarageDeathTime, "field 'textAreaGarageDeathTime'", TextView.class);
    target.recyclerCleanDevice = Utils.findRequiredViewAsType(source, R.id.recyclerCleanDevice, "field 'recyclerCleanDevice'", RecyclerView.class);
    target.layoutGarageCoverRate = Utils.findRequiredViewAsType(source, R.id.layoutGarageCoverRate, "field 'layoutGarageCoverRate'", LinearLayout.class);
    target.textCleanerWorkCoverRate = Utils.findRequiredViewAsType(source, R.id.textCleanerWorkCoverRate, "field 'textCleanerWorkCoverRate'", TextView.class);
    target.layoutNoAreaGarageData = Utils.findRequiredViewAsType(source, R.id.layoutNoAreaGarageData, "field 'layoutNoAreaGarageData'", LinearLayout.class);
    target.refreshAreaGarageLayout = Utils.findRequiredViewAsType(source, R.id.refreshAreaGarageLayout, "field 'refreshAreaGarageLayout'", SmartRefreshLayout.class);
    target.recyclerAreaGarage = Utils.findRequiredViewAsType(source, R.id.recyclerAreaGarage, "field 'recyclerAreaGarage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaGarageGeneralFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment no longer holds the released view tree, and any code that
    // touches these fields gets null.
    target.textAreaGarageDeathTime = null;
    target.recyclerCleanDevice = null;
    target.layoutGarageCoverRate = null;
    target.textCleanerWorkCoverRate = null;
    target.layoutNoAreaGarageData = null;
    target.refreshAreaGarageLayout = null;
    target.recyclerAreaGarage = null;
  }
}
