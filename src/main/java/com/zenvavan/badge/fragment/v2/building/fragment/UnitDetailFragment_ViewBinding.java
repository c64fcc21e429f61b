/*
 * Connects UnitDetailFragment's view fields to views found by id inside a source view, and
 * detaches them again. The constructor fills each field, and unbind reverses that. unbind clears
 * its own target reference before nulling the fields, so bindings can be cleared only once.
 */
package com.zenvavan.badge.fragment.v2.building.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvavan.badge.R;

public class UnitDetailFragment_ViewBinding implements Unbinder {
  private UnitDetailFragment target;

  public UnitDetailFragment_ViewBinding(UnitDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view or its view is not of
    // the given class, so a layout change that drops or retypes one of these views fails here, at
    // bind time.
    target.textHasCoverNumber = Utils.findRequiredViewAsType(source, R.id.textHasCoverNumber, "field 'textHasCoverNumber'", TextView.class);
    target.textNotCoverNumber = Utils.findRequiredViewAsType(source, R.id.textNotCoverNumber, "field 'textNotCoverNumber'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layoutLine, "field 'layoutLine'", RelativeLayout.class);
    target.text60 = Utils.findRequiredViewAsType(source, R.id.text60, "field 'text60'", TextView.class);
    target.text30 = Utils.findRequiredViewAsType(source, R.id.text30, "field 'text30'", TextView.class);
    target.recyclerFloorWorkTime = Utils.findRequiredViewAsType(source, R.id.recyclerFloorWorkTime, "field 'recyclerFloorWorkTime'", RecyclerView.class);
    target.recyclerWorkAssign = Utils.findRequiredViewAsType(source, R.id.recyclerWorkAssign, "field 'recyclerWorkAssign'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnitDetailFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the views once they are unbound.
    target.textHasCoverNumber = null;
    target.textNotCoverNumber = null;
    target.layoutLine = null;
    target.text60 = null;
    target.text30 = null;
    target.recyclerFloorWorkTime = null;
    target.recyclerWorkAssign = null;
  }
}
