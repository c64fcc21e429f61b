package com.zenvavan.badge.interfaces;

/**
 * Building round rows: the left part or the detail link of the row at position was tapped.
 */
public interface OnBuildingRoundLeftClickListener {
    void onBuildingRoundLeftClick(int position);

    void onBuildingRoundDetailClick(int position);
}
