/*
 * Adds nothing to FullyGridLayoutManager: the constructor passes its four arguments straight up,
 * so both lay out and scroll alike.
 */
package com.zenvavan.badge.widget;

import android.content.Context;

/**
 * 与 FullyGridLayoutManager 相同的整块网格（另一批页面用的名字）
 */
public class FullyGridLayoutManager2 extends FullyGridLayoutManager {

    public FullyGridLayoutManager2(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
