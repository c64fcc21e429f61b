/*
 * One callback that reports the position of a clicked floor.
 */
package com.zenvavan.badge.fragment.v2.stage.assign.listener;

public interface OnWorkAreaUnitFloorClickListener {
    void onWorkAreaUnitFloorClick(int position);
}
