/*
 * Grid layout manager that never scrolls vertically, so a RecyclerView using it takes no vertical
 * drags of its own.
 */
package com.zenvavan.badge.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动视图里的图片网格：每一行都量出来，网格整块显示，由外层滚动视图来滚动。
 * RecyclerView 的自动测量（GridLayoutManager 默认开启）在高度为 wrap_content 或不限时会排出全部行，
 * 所以这里只关掉网格自己的纵向滚动，手势都交给外层。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Passes all four arguments unchanged to GridLayoutManager.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
