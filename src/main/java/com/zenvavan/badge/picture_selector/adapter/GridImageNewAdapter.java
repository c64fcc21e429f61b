/*
 * The same grid as GridImageAdapter. Only the listener type differs: a sub-interface that adds no
 * methods, so any implementation also fits the base adapter.
 */
package com.zenvavan.badge.picture_selector.adapter;

import android.content.Context;

/**
 * 同一个图片网格，监听接口给 Fragment 一侧用（AddPicUtils.onAddPicClickListenerNew）
 */
public class GridImageNewAdapter extends GridImageAdapter {

    public interface onAddPicClickListener extends GridImageAdapter.onAddPicClickListener {
    }

    public GridImageNewAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
