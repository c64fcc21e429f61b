package com.zenvavan.badge.fragment.v2.menu.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenvavan.badge.utils.BitmapUtils;
import com.zenvavan.badge.utils.DensityUtils;

/**
 * 图片水印工具
 */
public class WaterMaskUtil {

    /**
     * Draws a view that is not on screen (the WaterMaskView) into a bitmap at its wanted size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        return BitmapUtils.getViewBitmap(view);
    }

    /**
     * A copy of src with the mark drawn at its bottom-left corner, paddingLeft and paddingBottom dp
     * away from the edges.
     */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap src, Bitmap mark, int paddingLeft, int paddingBottom) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(mark, DensityUtils.dip2px(context, paddingLeft),
                result.getHeight() - mark.getHeight() - DensityUtils.dip2px(context, paddingBottom), null);
        return result;
    }
}
