/*
 * Shows a centred option dialog with a content line, a cancel button that only dismisses, and a
 * confirm button that dismisses and then calls the listener. onCreate sizes the card from the
 * stored screen width and finds the views. setContent must therefore wait until the dialog has
 * been shown, and the listener must be set before confirm is tapped.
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

public class PointTaskOptionDialog extends Dialog {
    private Context context;

    private TextView textContent, textConfirm;

    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public PointTaskOptionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PointTaskOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_point_task_option);

        LinearLayout layoutCenter = findViewById(R.id.layoutCenter);
        // The card is the stored screen width less an 86 dp margin, with a height of 0.76 of that
        // width. For example, a 1080 px screen with a 258 px margin gives 822 by 624.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 86);
        layoutCenter.getLayoutParams().width = screenWidth;
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 0.76);

        textContent = findViewById(R.id.textContent);

        // The cancel button is kept as a local because nothing touches it after its click handler
        // is set.
        TextView textCancel = findViewById(R.id.textCancel);
        textConfirm = findViewById(R.id.textConfirm);

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setContent(String text) {
        textContent.setText(text);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
