package com.zenvavan.badge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 在岗统计圆弧：a 270° grey track with the share of on-duty people drawn over it in green.
 */
public class ArcProgressBar extends View {

    private Paint mPaint;
    private final RectF mRect = new RectF();
    private float progress;//0..100

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 12f;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 135, 270, false, mPaint);
        mPaint.setColor(0xFF2BB673);
        canvas.drawArc(mRect, 135, 270 * progress / 100, false, mPaint);
    }

    /**
     * Values outside 0..100 (more on duty than the minimum, or no minimum at all) are drawn as
     * full or empty.
     */
    public void setProgress(float progress) {
        this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
