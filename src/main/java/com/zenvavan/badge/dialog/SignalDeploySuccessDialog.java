/*
 * Shows a success message from dialog_signal_success, with a close area that dismisses the dialog.
 * Views are bound in onCreate, which Android runs on the first show() or create(), so setContent
 * must be called after that. Text can be plain or a SpannableString with styled runs.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;

public class SignalDeploySuccessDialog extends Dialog {

    private Context context;
    private TextView textContent;

    public SignalDeploySuccessDialog(Context context) {
        super(context);
    }

    public SignalDeploySuccessDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signal_success);

        textContent = findViewById(R.id.textContent);
        RelativeLayout layoutClose = findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        textContent.setText(content);
    }

    public void setContent(SpannableString spannableString) {
        textContent.setText(spannableString);
    }
}
