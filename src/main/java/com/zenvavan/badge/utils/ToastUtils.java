/*
 * Shows short messages in a 120 dp square custom toast centred vertically, plus a success-styled
 * variant that stays up longer. Both methods inflate their own layout, size it, set the text and
 * position the toast from the screen height stored in SPHelper. SPHelper must therefore be
 * initialised and the height stored before either is called.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvavan.badge.R;

/**
 * 自定义Toast 不显示系统样式的Toast
 */
public class ToastUtils extends Toast {

    public ToastUtils(Context context) {
        super(context);
    }


    public static void showText(Context context, CharSequence text) {
        Toast toastCenter = new Toast(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = li.inflate(R.layout.toast_view, null);
        LinearLayout layoutToast = layout
                .findViewById(R.id.layoutToast);
        // Width and height are both set to the same 120 dp pixel value, so the toast is square.
        layoutToast.getLayoutParams().height = layoutToast.getLayoutParams().width = DensityUtils.dip2px(context, 120);
        TextView textContent = (TextView) layout.findViewById(R.id.textContent);
        textContent.setText(text);
        toastCenter.setView(layout);
        // BOTTOM gravity with this offset centres the square. Example: a stored height of 1920 px
        // and 120 dp = 360 px give (1920 - 360) / 2 = 780 px above the bottom.
        toastCenter.setGravity(Gravity.BOTTOM, 0, (SPHelper.getScreenHeight() - DensityUtils.dip2px(context, 120)) / 2);
        toastCenter.setDuration(Toast.LENGTH_SHORT);
        toastCenter.show();

    }

    /**
     *
     * 带成功图样的 Toast，自定义样式
     *
     * @param context
     * @param text 内容
     */
    public static void showTextSuccess(Context context, CharSequence text) {
        Toast toastCenter = new Toast(context);
        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = li.inflate(R.layout.toast_view_success, null);
        LinearLayout layoutToast = layout
                .findViewById(R.id.layoutToast);
        layoutToast.getLayoutParams().height = layoutToast.getLayoutParams().width = DensityUtils.dip2px(context, 120);
        TextView textContent =layout.findViewById(R.id.textContent);
        textContent.setText(text);
        toastCenter.setView(layout);
        toastCenter.setGravity(Gravity.BOTTOM, 0, (SPHelper.getScreenHeight() - DensityUtils.dip2px(context, 120)) / 2);
        // LENGTH_LONG keeps the success toast up longer than showText's LENGTH_SHORT.
        toastCenter.setDuration(Toast.LENGTH_LONG);
        toastCenter.show();
    }

}
