/*
 * Shows a dialog anchored at the bottom-left with two choices, a Wi-Fi badge and a BLE badge.
 * Tapping either closes the dialog and then reports the choice through OnBadgeTypeSelectListener.
 * builder() must run before show or the setters, since it creates the Dialog, and the listener
 * must be set before a tap.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvavan.badge.R;

/**
 * 选择标签类型弹窗
 */
public class SelectBadgeTypeDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private TextView textBadgeWifi;
    private TextView textBadgeBle;

    public SelectBadgeTypeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SelectBadgeTypeDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_select_badge_type, null);

        // Makes the root at least as wide as the display, so the sheet spans the bottom edge.
        view.setMinimumWidth(display.getWidth());

        textBadgeWifi = view.findViewById(R.id.textBadgeWifi);
        textBadgeBle = view.findViewById(R.id.textBadgeBle);

        textBadgeWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, for both options.
                dialog.dismiss();
                onBadgeTypeSelectListener.onBadgeWifiSelect();
            }
        });

        textBadgeBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBadgeTypeSelectListener.onBadgeBleSelect();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // LEFT | BOTTOM gravity with zero x and y offsets pins the window to the bottom-left
        // corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    public SelectBadgeTypeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectBadgeTypeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectBadgeTypeDialog setItemGravity(int gravity) {
        return this;
    }

    private OnBadgeTypeSelectListener onBadgeTypeSelectListener;

    public SelectBadgeTypeDialog setOnBadgeTypeSelectListener(OnBadgeTypeSelectListener onBadgeTypeSelectListener) {
        this.onBadgeTypeSelectListener = onBadgeTypeSelectListener;
        return this;
    }

    /**
     * Each tap fires exactly one of these, matching the option that was tapped.
     */
    public interface OnBadgeTypeSelectListener {
        void onBadgeWifiSelect();

        void onBadgeBleSelect();
    }

}
