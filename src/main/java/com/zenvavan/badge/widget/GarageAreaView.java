/*
 * Custom view holding a garage-area point list, two width and height pairs and a bitmap, which
 * callers pass together through setBitmapCanvasInfo; that call then requests a redraw. It keeps
 * one anti-aliased paint with a fixed opaque colour, built in init. The overridden invalidate
 * calls init before each redraw request, so every invalidate replaces the paint with a new one.
 */
package com.zenvavan.badge.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;

import java.util.List;

public class GarageAreaView extends View {

    private Context mContext;
    private Paint mPaint;
    private List<GarageAreaListBean.GarageAreaChildDtoBean> pointList;
    private int maxWidth;
    private int maxHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap bitmap;

    public GarageAreaView(Context context) {
        this(context, null);
    }

    public GarageAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarageAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    /**
     * Builds a new Paint on each call instead of resetting the old one; the context argument is
     * not read.
     */
    protected void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFF2AD9FF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 设置画笔画布
     **/
    public void setBitmapCanvasInfo(List<GarageAreaListBean.GarageAreaChildDtoBean> pointList,
                                    int maxWidth, int maxHeight, int bitmapWidth, int bitmapHeight, Bitmap bitmap) {
        // Replaces all six values on every call, storing the list and bitmap as the references
        // passed.
        this.pointList = pointList;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.bitmap = bitmap;
        // Runs through the override below, so the paint is rebuilt before the redraw is scheduled.
        invalidate();
    }

    @Override
    public void invalidate() {
        init(mContext);
        super.invalidate();
    }
}
