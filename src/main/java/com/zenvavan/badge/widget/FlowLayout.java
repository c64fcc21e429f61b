/*
 * Arranges child views left to right in rows, like blog tags, and starts a new row when the next
 * child with its margins would cross the available width. onMeasure measures every child and then
 * runs compute. compute walks the children in index order, works out each child's bounds and
 * stores them as a Rect in that child's tag, while summing the rows into a wrap-content size.
 * onLayout only reads those tags, so it depends on a measure pass having run for the current
 * children.
 */
package com.zenvavan.badge.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式布局
 *
 * 可以用该布局来实现像博客的标签功能，就是一行放不下再放到另一行
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //1.遍历子View进行测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //这是该布局自己的测量值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both values are assigned by the mode branches below, but compute runs even for EXACTLY
        // specs, because it is also what refreshes every child's Rect tag.
        int totalWidth = 0;
        int totalHeight = 0;

        //2.统计子View总宽高
        //需要将所有子View都放入一个矩形当中，这个矩形的宽高就是最后该布局的测量值
        //这个时候就要考虑margin值啦，要考虑边距啊。。。
        Map<String, Integer> param = compute(widthSize - getPaddingRight());

        // In AT_MOST and UNSPECIFIED modes the computed width, and the height below, is used.
        if (widthMode == MeasureSpec.EXACTLY) {
            //如果父布局设定的是精确值，那就要使用这个值
            totalWidth = widthSize;
        } else {
            //如果是wrap_content那就需要我们自己计算View的值了
            totalWidth = param.get("allChildWidth");
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            totalHeight = heightSize;
        } else {
            totalHeight = param.get("allChildHeight");
        }
        //3.真正的设定该自定义View的测量值
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // compute casts every child's params to MarginLayoutParams to read margins, so children
        // must carry this type; returning it here covers children inflated from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // The tag must be the Rect that compute stored during the last measure pass, already
            // including padding and margins.
            Rect rect = (Rect) getChildAt(i).getTag();
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * @param widthSize 可用宽度（已减去右内边距）
     * @return 包含 allChildWidth 与 allChildHeight 的测量结果
     */
    private Map<String, Integer> compute(int widthSize) {
        Map<String, Integer> param = new HashMap<>();

        //起始点坐标
        int x = getPaddingLeft();
        int y = getPaddingTop();
        //当前行最大高度
        int maxHeight = 0;
        //新建一个Tag,是为了存取childView的边界值l,t,r,b
        Rect childRect = null;
        // Stays true only while no wrap has happened, and it decides which width compute reports.
        boolean isFirstLine = true;
        //高度和
        int heightSum = 0;
        for (int i = 0; i < getChildCount(); i++) {

            //获取子View的测量值
            View childView = getChildAt(i);
            int childViewWidth = childView.getMeasuredWidth();
            int childViewHeight = childView.getMeasuredHeight();
            MarginLayoutParams mlp = (MarginLayoutParams) childView.getLayoutParams();
            int realWidth = childViewWidth + mlp.leftMargin + mlp.rightMargin;
            int realHeight = childViewHeight + mlp.topMargin + mlp.bottomMargin;

            // Example: with widthSize 300, paddingLeft 10 and children 120 wide including margins,
            // the first two end at x 130 and 250. The third gives 370 > 300 and starts a new row
            // at x 10. A lone child wider than the space also takes this branch, even as the first
            // child, where y stays the same because maxHeight is still 0.
            if (x + realWidth > widthSize) {//一行放不下,转行
                //y加上当前行的高度
                //x恢复到起始点位置
                x = getPaddingLeft();
                y += maxHeight;
                // Seeds the new row's maximum with the wrapping child's height, so the Math.max
                // below leaves it unchanged for that child.
                maxHeight = realHeight;
                isFirstLine = false;
            }
            //最大高度就是该行中高度最大的那个子View的高度
            maxHeight = Math.max(maxHeight, realHeight);
            //左上右下，计算好childView的边界值
            int left = x + mlp.leftMargin;
            int top = y + mlp.topMargin;
            // Comes out as left plus the measured width, because realWidth minus both margins is
            // that width.
            int right = x - mlp.rightMargin + realWidth;
            int bottom = y + realHeight - mlp.bottomMargin;

            childRect = new Rect(left, top, right, bottom);
            childView.setTag(childRect);
            x += realWidth;

        }
        // A single row reports the width it used, which is paddingLeft plus all real widths; once
        // any row wraps, the full available width is reported. With no children, x is just
        // paddingLeft.
        if (isFirstLine) {
            param.put("allChildWidth", x);
        } else {
            param.put("allChildWidth", widthSize);
        }
        // Adds the last row's height, which the loop never folds into y, and the bottom padding;
        // with no children this is paddingTop plus paddingBottom.
        heightSum = y + maxHeight + getPaddingBottom();
        param.put("allChildHeight", heightSum);
        return param;
    }

}
