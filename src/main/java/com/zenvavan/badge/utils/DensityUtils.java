/*
 * Converts density-independent sizes to pixels.
 */
package com.zenvavan.badge.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dp) {
        // The added 0.5 makes the cast round, e.g. 3 dp at density 2.75 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
