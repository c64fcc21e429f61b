/*
 * Shows a single-button prompt with a content text and one confirm button. The centre panel is
 * sized to the stored screen width minus 72 dp, with a height of 0.45 of that width. Views are
 * found in onCreate on the first show(), so the setters work only after that. Confirm dismisses
 * the dialog and then calls the registered OnDialogConfirmClickListener; it is the only button in
 * the layout that closes the dialog.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

public class CommonDialog2 extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textContent;
    private TextView textConfirm;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public CommonDialog2(Context context) {
        super(context);
        this.context = context;
    }

    public CommonDialog2(Context context, int theme) {
        super(context, theme);
        // Both constructors keep the context used in onCreate.
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common2);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        // Example: a stored width of 720 minus 144 from dip2px gives 576 px.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 72);
        layoutCenter.getLayoutParams().width = screenWidth;
        // 576 × 0.45 = 259.2, cast down to 259.
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 0.45);
        textContent = (TextView) findViewById(R.id.textContent);
        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener must be set before the tap, since it is called here without a
                // check.
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setDialogContent(String content) {
        textContent.setText(content);
    }

    public void setDialogConfirmText(String text) {
        textConfirm.setText(text);
    }

    public void setDialogConfirmColor(int color) {
        // Expects a color value such as one from Color or ContextCompat.getColor, not a resource
        // id.
        textConfirm.setTextColor(color);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
