package com.zenvavan.badge.interfaces;

/**
 * Point task rows: finish a task, or read its text aloud.
 */
public interface OnTaskFinishClickListener {
    void onTaskFinishClick(int position);

    void onSpeechClick(int position);
}
