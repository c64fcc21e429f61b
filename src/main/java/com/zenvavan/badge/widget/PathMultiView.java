/*
 * Draws one open polyline through points given as fractions of the view's size. setRectList
 * replaces the points and requests a redraw; onDraw rebuilds the path each time from the current
 * width and height, so the line stretches with the view.
 */
package com.zenvavan.badge.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenvavan.badge.fragment.home.bean.RectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按比例坐标（0~1）连线的路径图
 */
public class PathMultiView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so drawing before setRectList strokes nothing.
     */
    private List<RectBean> rectList = new ArrayList<>();

    public PathMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff3997ff);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
    }

    public void setRectList(List<RectBean> rectList) {
        this.rectList = rectList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each point is a fraction of the view's width (x) and height (y).
        Path path = new Path();
        for (int i = 0; i < rectList.size(); i++) {
            // For example, x 0.25 on a 400 px wide view lands at 100 px.
            float x = rectList.get(i).x * getWidth();
            float y = rectList.get(i).y * getHeight();
            // The first point only moves the pen, so a single point alone draws no line.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mPaint);
    }
}
