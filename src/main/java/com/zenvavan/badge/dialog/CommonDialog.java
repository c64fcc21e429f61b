/*
 * Shows a confirm/cancel prompt with a content text and two buttons whose labels, and the confirm
 * color, can be changed. onCreate sizes the centre panel to the stored screen width less 72 dp,
 * with a height of 0.45 of that width, then wires both buttons. Cancel only dismisses. Confirm
 * dismisses and then calls the OnDialogConfirmClickListener, which must be registered before the
 * user taps. The setters use views found in onCreate, so call them after show().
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

public class CommonDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textContent;
    private TextView textConfirm;
    private TextView textCancel;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Both constructors keep the context used for the dp conversion in onCreate.
     */
    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        // For example, a stored width of 1080 minus 216 returned by dip2px for 72 dp gives 864.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 72);
        layoutCenter.getLayoutParams().width = screenWidth;
        // The cast truncates: 864 × 0.45 = 388.8 becomes 388.
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 0.45);
        textContent = (TextView) findViewById(R.id.textContent);
        textCancel = (TextView) findViewById(R.id.textCancel);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying anyone; this class has no cancel
                // callback.
                dismiss();
            }
        });
        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setDialogContent(String content) {
        textContent.setText(content);
    }

    public void setDialogCancelText(String text) {
        textCancel.setText(text);
    }

    public void setDialogConfirmText(String text) {
        textConfirm.setText(text);
    }

    /**
     * Takes a resolved color value, not a color resource id; a resource id passed here would be
     * used as the color number itself.
     */
    public void setDialogConfirmColor(int color) {
        textConfirm.setTextColor(color);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
