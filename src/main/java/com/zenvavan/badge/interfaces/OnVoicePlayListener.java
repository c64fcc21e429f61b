package com.zenvavan.badge.interfaces;

/**
 * Order rows: play the order's voice note, or go take the handling photo.
 */
public interface OnVoicePlayListener {
    void onVoicePlay(int position);

    void onGoTakePhoto(int position);
}
