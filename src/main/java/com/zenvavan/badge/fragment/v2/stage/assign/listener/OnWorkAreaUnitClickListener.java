/*
 * Click callbacks for a unit, given by its position, and for a floor, given by group and child
 * position.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.listener;

public interface OnWorkAreaUnitClickListener {
    void onWorkAreaUnitClick(int position);

    void onWorkAreaUnitSelectClick(int position);

    void onWorkAreaUnitFloorClick(int groupPosition, int childPosition);
}
