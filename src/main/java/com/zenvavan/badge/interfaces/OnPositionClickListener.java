package com.zenvavan.badge.interfaces;

/**
 * Floor list: position is the index of the tapped position within the floor at parentPosition.
 */
public interface OnPositionClickListener {
    void onPositionClick(int parentPosition, int position);
}
