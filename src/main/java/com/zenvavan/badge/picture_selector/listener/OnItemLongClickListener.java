/*
 * Long-press callback for a RecyclerView item, passing its holder, position and view.
 */
package com.zenvavan.badge.picture_selector.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
