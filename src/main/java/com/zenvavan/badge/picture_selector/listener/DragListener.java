/*
 * Reports drag start/end and delete-state changes through two boolean callbacks.
 */
package com.zenvavan.badge.picture_selector.listener;

public interface DragListener {
    void deleteState(boolean isDelete);

    void dragState(boolean isStart);

}
