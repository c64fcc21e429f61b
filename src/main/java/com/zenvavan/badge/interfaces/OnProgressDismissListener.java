package com.zenvavan.badge.interfaces;

/**
 * Called by a loading dialog when its countdown ends and it dismisses itself.
 */
public interface OnProgressDismissListener {
    void onProgressDismiss();
}
