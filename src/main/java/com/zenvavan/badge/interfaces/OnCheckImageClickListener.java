package com.zenvavan.badge.interfaces;

/**
 * Inspection rows: imageIndex is the index of the tapped photo within the row.
 */
public interface OnCheckImageClickListener {
    void onCheckImageClick(int position, int imageIndex);
}
