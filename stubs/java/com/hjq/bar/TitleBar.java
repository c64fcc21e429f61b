// Stand-in for TitleBar (com.hjq.bar, not served): a bar with a left, a centred title and a right text view whose
// clicks go to the OnTitleBarListener. Layouts may set app:title, app:leftTitle, app:rightTitle and app:leftIcon
// (looked up by name, so the app declares the attrs it uses); the left view shows the theme's back arrow by default.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftView = addText(attrs, "leftTitle", Gravity.START, 15);
        titleView = addText(attrs, "title", Gravity.CENTER, 18);
        rightView = addText(attrs, "rightTitle", Gravity.END, 15);
        // A layout's app:leftIcon (also "@null") replaces the back arrow.
        TypedArray icon = hasAttribute(attrs, "leftIcon") ? styled(attrs, "leftIcon")
                : context.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
        Drawable back = icon.getDrawable(0);
        icon.recycle();
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(back, null, null, null);
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private TextView addText(AttributeSet attrs, String attr, int gravity, int sp) {
        TextView view = new TextView(getContext());
        TypedArray text = styled(attrs, attr);
        if (text != null) {
            view.setText(text.getText(0));
            text.recycle();
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), 0, dp(12), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    // The app's attr of that name read from the layout, or null when the app declares none.
    private TypedArray styled(AttributeSet attrs, String attr) {
        int id = getResources().getIdentifier(attr, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private static boolean hasAttribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return true;
        }
        return false;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getRightView() {
        return rightView;
    }
}
