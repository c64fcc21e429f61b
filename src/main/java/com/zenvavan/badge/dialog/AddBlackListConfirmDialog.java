/*
 * Shows a confirm/cancel dialog sized to the screen, with its text and confirm action supplied by
 * the caller. Cancel only dismisses the dialog. Confirm dismisses it and then calls the listener,
 * so the listener must be set before the user can tap confirm. setContent writes to a view found
 * in onCreate, so it works only once the dialog has been created, for example after show().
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

public class AddBlackListConfirmDialog extends Dialog {
    private Context context;
    private TextView textContent, textConfirm, textCancel;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    /**
     * This constructor stores context, which onCreate reads for sizing.
     */
    public AddBlackListConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Also keeps the context, which onCreate passes to dip2px when sizing the dialog.
     */
    public AddBlackListConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_black_list_confirm);
        LinearLayout layoutCenter = findViewById(R.id.layoutCenter);
        // Width is the screen width minus 72dp of margin, and height is 60% of that width. On a
        // 1080px screen where dip2px gives 216px, width is 864 and height is 518 after the cast
        // truncates 518.4.
        int width = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 72);
        layoutCenter.getLayoutParams().width = width;
        layoutCenter.getLayoutParams().height = (int) (width * 0.6);

        textContent = findViewById(R.id.textContent);
        textCancel = findViewById(R.id.textCancel);
        textConfirm = findViewById(R.id.textConfirm);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first and then calls the listener without a null check, so a listener
                // must have been set.
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setContent(String content) {
        // textContent is assigned only in onCreate, so this must be called after the dialog has
        // been created.
        textContent.setText(content);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
