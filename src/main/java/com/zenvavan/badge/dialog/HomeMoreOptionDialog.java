/*
 * Builds a bottom action sheet with two text options and reports which one the user taps. The
 * caller must call builder() to inflate the layout and create the Dialog. Only then can it chain
 * setCancelable and setCanceledOnTouchOutside or call show(), since all three use that dialog.
 * Each option closes the sheet before calling the matching listener method.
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

public class HomeMoreOptionDialog {
    private Context context;
    private Dialog dialog;
    private Display display;

    private TextView textOptimizeWifi, textBlackList;

    private OnMoreOptionSelectListener onMoreOptionSelectListener;

    public HomeMoreOptionDialog(Context context) {
        this.context = context;
        // The default display is read once here, and builder() uses its width as the sheet's
        // minimum width.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public HomeMoreOptionDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_more_option, null);
        // Forces the sheet to be at least as wide as the display, so it spans the screen rather
        // than wrapping its two labels.
        view.setMinimumWidth(display.getWidth());

        textOptimizeWifi = view.findViewById(R.id.textOptimizeWifi);
        textBlackList = view.findViewById(R.id.textBlackList);

        textOptimizeWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback runs, so the listener must have been
                // set before either option is tapped.
                dialog.dismiss();
                onMoreOptionSelectListener.onOptimizeWifiSelect();
            }
        });

        textBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onMoreOptionSelectListener.onBlackListSelect();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the lower screen
        // corner; with the full-width content this gives a bottom sheet.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        lp.x = 0;   // 新位置X坐标
        lp.y = 0;   // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    public HomeMoreOptionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HomeMoreOptionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public HomeMoreOptionDialog setItemGravity(int gravity) {
        return this;
    }

    public HomeMoreOptionDialog setOnMoreOptionSelectListener(OnMoreOptionSelectListener onMoreOptionSelectListener) {
        this.onMoreOptionSelectListener = onMoreOptionSelectListener;
        return this;
    }

    public interface OnMoreOptionSelectListener {
        void onOptimizeWifiSelect();

        void onBlackListSelect();
    }
}
