/*
 * An error dialog sized from the stored screen width, showing a message, an optional description
 * and a confirm button that closes the dialog and then calls the listener. Views exist only after
 * onCreate runs on the first show() or create(), so the setters must follow that. The listener
 * must be set before the button can be pressed.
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

public class SignalDetectErrorDialog extends Dialog {

    private Context context;
    private TextView textContent;
    private TextView textDesc;
    private TextView textConfirm;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public SignalDetectErrorDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SignalDetectErrorDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signal_detect_error);
        LinearLayout layoutCenter = findViewById(R.id.layoutCenter);
        int screenWidth = SPHelper.getScreenWidth();
        // Width leaves 48dp of total margin, and height is 80% of width, truncated. On a 1080px
        // screen at density 3, this gives 1080 − 144 = 936px wide and 748px high.
        int dialogWidth = screenWidth - DensityUtils.dip2px(context, 48.0f);
        layoutCenter.getLayoutParams().width = dialogWidth;
        int dialogHeight = (int) (dialogWidth * 0.8);
        layoutCenter.getLayoutParams().height = dialogHeight;

        textContent = findViewById(R.id.textContent);
        textDesc = findViewById(R.id.textDesc);
        textConfirm = findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closing.
                dismiss();
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    /**
     * Setting the content alone hides the description line, and setDialogContentDesc shows it
     * again, so whichever is called last decides its visibility.
     */
    public void setDialogContent(String content) {
        textContent.setText(content);
        textDesc.setVisibility(View.GONE);
    }

    public void setDialogContentDesc(String content, String desc) {
        textContent.setText(content);
        textDesc.setText(desc);
        textDesc.setVisibility(View.VISIBLE);
    }

    public void setDialogConfirmText(String text) {
        textConfirm.setText(text);
    }

    public void setDialogConfirmColor(int color) {
        textConfirm.setTextColor(color);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
