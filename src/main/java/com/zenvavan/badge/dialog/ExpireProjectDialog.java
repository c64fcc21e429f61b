/*
 * Shows a fixed notice from its layout with one confirm button. onCreate sizes the centre panel to
 * the stored screen width less 72 dp, with a height of 0.45 of that width. Tapping confirm
 * dismisses the dialog and then calls the OnExpireProjectDialogClickListener, the class's own
 * nested interface, which must be set beforehand.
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

public class ExpireProjectDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private OnExpireProjectDialogClickListener onExpireProjectDialogClickListener;

    public ExpireProjectDialog(Context context) {
        super(context);
    }

    public ExpireProjectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expire_notice);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        // Example: 1080 minus 216 returned by dip2px for 72 dp gives 864 px.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 72);
        layoutCenter.getLayoutParams().width = screenWidth;
        // The truncating cast turns 864 × 0.45 = 388.8 into 388.
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 0.45);
        TextView textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is called without a check, so it must be registered before the
                // dialog is shown.
                onExpireProjectDialogClickListener.onExpireProjectDialogConfirmClick();
            }
        });
    }

    public void setOnExpireProjectDialogClickListener(OnExpireProjectDialogClickListener onExpireProjectDialogClickListener) {
        this.onExpireProjectDialogClickListener = onExpireProjectDialogClickListener;
    }

    /**
     * Single-method callback run after the dialog has closed on confirm.
     */
    public interface OnExpireProjectDialogClickListener {
        void onExpireProjectDialogConfirmClick();
    }
}
