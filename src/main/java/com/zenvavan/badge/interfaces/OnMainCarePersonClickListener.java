package com.zenvavan.badge.interfaces;

/**
 * Person statistics rows: the key-care mark of the row at position was tapped.
 */
public interface OnMainCarePersonClickListener {
    void onMainCarePersonClick(int position);
}
