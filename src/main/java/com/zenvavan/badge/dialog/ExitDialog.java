/*
 * Shows a prompt whose texts come fixed from its layout, with cancel and confirm buttons. onCreate
 * sizes the centre panel to the stored screen width less 72 dp, with a height of 0.45 of that
 * width, and then wires the buttons. Cancel only dismisses. Confirm dismisses and then calls
 * OnDialogExitClickListener.onExitClick, so the owner decides what happens next.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

public class ExitDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private OnDialogExitClickListener onDialogExitClickListener;

    public ExitDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Both constructors keep the context needed for the dp conversion.
     */
    public ExitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 72);
        layoutCenter.getLayoutParams().width = screenWidth;
        // For example, a width of 864 gives a height of (int) 388.8 = 388.
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 0.45);
        // The buttons are local variables because no setter changes them after creation.
        TextView textCancel = (TextView) findViewById(R.id.textCancel);
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onDialogExitClickListener.onExitClick();
            }
        });
    }

    public void setOnDialogExitClickListener(OnDialogExitClickListener onDialogExitClickListener) {
        this.onDialogExitClickListener = onDialogExitClickListener;
    }

    /**
     * Callback that confirm invokes after dismissing. It must be registered through
     * setOnDialogExitClickListener before the user taps confirm.
     */
    public interface OnDialogExitClickListener {
        void onExitClick();
    }
}
