package com.zenvavan.badge.interfaces;

/**
 * Spot-check rows: the check box of the row at position was tapped.
 */
public interface OnItemCheckClickListener {
    void onItemCheckClick(int position);
}
