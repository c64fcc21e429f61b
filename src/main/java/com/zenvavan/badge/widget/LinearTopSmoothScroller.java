/*
 * Smooth scroller whose only change from LinearSmoothScroller is where the target item stops
 * vertically, fixed by the constructor flag.
 */
package com.zenvavan.badge.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标项；toTop 为 true 时滚完把该项停在列表顶部，否则只滚到刚好可见。
 */
public class LinearTopSmoothScroller extends LinearSmoothScroller {

    private final boolean toTop;

    public LinearTopSmoothScroller(Context context, boolean toTop) {
        super(context);
        this.toTop = toTop;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // With false, the inherited rule decides from the scroll direction.
        return toTop ? SNAP_TO_START : super.getVerticalSnapPreference();
    }
}
