package com.zenvavan.badge.interfaces;

/**
 * Area cover rows: the detail link of the row at position was tapped.
 */
public interface OnAreaCoverDetailClickListener {
    void onAreaCoverDetailClick(int position);
}
