/*
 * Draws a progress ring. setProgress stores the percentage and invalidates the view, and onDraw
 * then repaints both arcs from that value. One paint is reused and recoloured between the grey
 * full ring and the green arc drawn over it.
 */
package com.zenvavan.badge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;

/**
 * 圆环进度条：灰色底环上，从顶端顺时针画出 progress（0..100）所占的绿色弧
 */
public class CompletedView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // Converted once to pixels; onDraw reads this width back to inset the ring.
        mRingPaint.setStrokeWidth(DensityUtils.dip2px(context, 4));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring sits inside the view with half the stroke as margin, so it is not clipped.
        float half = mRingPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.line));
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.main_green));
        // drawArc measures clockwise from 3 o'clock, so -90 starts at the top. For example,
        // progress 25 sweeps 90° and ends at 3 o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
    }
}
