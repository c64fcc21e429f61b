/*
 * Shows a one-button error dialog sized to the screen. The caller can set the message, the button
 * label and color, and a listener that runs after the dialog closes on confirm. Every setter
 * writes to a view looked up in onCreate, so the setters must be called after the dialog has been
 * created.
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

public class BindBadgeErrorDialog extends Dialog {
    private Context context;
    private TextView textContent, textConfirm;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    /**
     * This constructor stores context, which onCreate needs for sizing.
     */
    public BindBadgeErrorDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Also keeps the context, which onCreate passes to dip2px when sizing the dialog.
     */
    public BindBadgeErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_badge_error);
        LinearLayout layoutCenter = findViewById(R.id.layoutCenter);
        // Width is the screen width minus 48dp, and height is 80% of that width. On a 1080px
        // screen where dip2px gives 144px, width is 936 and height is 748 after truncating 748.8.
        int width = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 48);
        layoutCenter.getLayoutParams().width = width;
        layoutCenter.getLayoutParams().height = (int) (width * 0.8);

        textContent = findViewById(R.id.textContent);
        textConfirm = findViewById(R.id.textConfirm);

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first and then calls the listener without a null check, so one must be
                // set.
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    /**
     * textContent exists only after onCreate, so this must be called after the dialog has been
     * created.
     */
    public void setDialogContent(String content) {
        textContent.setText(content);
    }

    public void setDialogConfirmText(String confirmText) {
        textConfirm.setText(confirmText);
    }

    /**
     * setTextColor takes a color value, not a color resource id, so a resource must be resolved to
     * its color first.
     */
    public void setDialogConfirmColor(int color) {
        textConfirm.setTextColor(color);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }

}
