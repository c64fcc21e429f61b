package com.zenvavan.badge.interfaces;

/**
 * No-location rows: show the person's outing path or last location on the map.
 */
public interface OnScanMapClickListener {
    void onScanOutingPathClick(int position);

    void onScanLastLocationClick(int position);
}
