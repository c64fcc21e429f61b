/*
 * Shows a bottom sheet with two text choices and reports which one was tapped through onTab0Select
 * or onTab1Select of OnDealLevelSelectListener, passing no data. builder() inflates the layout,
 * wires both taps and creates the Dialog, so setCancelable, setCanceledOnTouchOutside and show()
 * must follow it.
 */
package com.zenvavan.badge.dialog;

import android.annotation.SuppressLint;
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
 * 描述：(选择处理等级)
 */
public class SelectDealLevelDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    /**
     * Tab 0 maps to onTab0Select and tab 1 to onTab1Select; the class gives them no other meaning.
     */
    private TextView textSelectTab0;
    private TextView textSelectTab1;

    public SelectDealLevelDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public SelectDealLevelDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_deal_level, null);
        // 设置自定义Dialog的宽度
        view.setMinimumWidth(display.getWidth());

        textSelectTab0 = view.findViewById(R.id.textSelectTab0);
        textSelectTab1 = view.findViewById(R.id.textSelectTab1);
        // Each tap closes the sheet first and then calls the listener, which must be set
        // beforehand because it is called without a check. The dialog field read here is assigned
        // further down in builder(), before any tap can happen.
        textSelectTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDealLevelSelectListener.onTab0Select();
            }
        });
        textSelectTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDealLevelSelectListener.onTab1Select();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The gravity and zero offsets pin the window to the bottom-left, and the display-width
        // minimum on the content makes the sheet span the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    public SelectDealLevelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击dialog外部任意区域关闭dialog
     */
    public SelectDealLevelDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private OnDealLevelSelectListener onDealLevelSelectListener;

    /**
     * The listener is read at tap time, so it may be set before or after builder() as long as it
     * is set before the first tap.
     */
    public SelectDealLevelDialog setOnDealLevelSelectListener(OnDealLevelSelectListener onDealLevelSelectListener) {
        this.onDealLevelSelectListener = onDealLevelSelectListener;
        return this;
    }

    public interface OnDealLevelSelectListener {
        void onTab0Select();

        void onTab1Select();
    }

    /**
     * 暂无居中属性
     */
    public SelectDealLevelDialog setItemGravity(int gravity) {
        return this;
    }
}
