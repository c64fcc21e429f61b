package com.zenvavan.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The material bottom sheet behaviour under the app's own name (states 3 expanded, 4 collapsed,
 * 5 hidden). A layout names it in app:layout_behavior.
 */
public class MyBehavior<V extends View> extends BottomSheetBehavior<V> {

    public MyBehavior() {
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> MyBehavior<V> from(V view) {
        return (MyBehavior<V>) BottomSheetBehavior.from(view);
    }
}
