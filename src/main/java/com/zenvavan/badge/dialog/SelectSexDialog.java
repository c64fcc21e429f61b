/*
 * Bottom-anchored two-choice dialog that asks for man or woman and reports the choice through
 * OnSexSelectListener. builder() must run before the setters and show(), because it creates the
 * Dialog they delegate to. The listener must be set before either choice is tapped. Cancel closes
 * the dialog without any callback.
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

public class SelectSexDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView textMan;
    private TextView textWoman;
    private TextView textCancel;

    private OnSexSelectListener onSexSelectListener;

    public SelectSexDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Its width becomes the minimum width of the inflated view in builder(), so the sheet
        // spans the display.
        display = windowManager.getDefaultDisplay();
    }

    public SelectSexDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_sex, null);

        // 设置Dialog最小宽度
        view.setMinimumWidth(display.getWidth());

        textMan = view.findViewById(R.id.textMan);
        textWoman = view.findViewById(R.id.textWoman);
        textCancel = view.findViewById(R.id.textCancel);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the listener, and no dismiss listener is set, so a cancel
                // produces no callback at all.
                dialog.dismiss();
            }
        });
        textMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice closes the dialog first and then calls the matching listener method;
                // the listener receives no value, only which method was called.
                dialog.dismiss();
                onSexSelectListener.onManSelect();
            }
        });
        textWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onSexSelectListener.onWomanSelect();
            }
        });

        // 添加布局到Dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // 获取Dialog窗口并设置属性
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets places the window at the bottom edge, starting
        // from the left.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0;
        dialogWindow.setAttributes(lp);//将属性设置给窗体
        return this;
    }

    public SelectSexDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectSexDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public SelectSexDialog setItemGravity(int itemGravity) {

        return this;
    }

    public interface OnSexSelectListener {

        void onManSelect();

        void onWomanSelect();
    }

    public SelectSexDialog setOnSexSelectListener(OnSexSelectListener onSexSelectListener) {
        this.onSexSelectListener = onSexSelectListener;
        return this;
    }
}
