package com.zenvavan.badge.interfaces;

/**
 * Called by a dialog when its confirm button is tapped.
 */
public interface OnDialogConfirmClickListener {
    void onDialogConfirmClick();
}
