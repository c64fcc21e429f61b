/*
 * Shows a dialog with a title, a body text and a close area that dismisses it. Both setters write
 * to views found in onCreate, so they only take effect after the dialog has been shown once;
 * before that the view fields are still null.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;

public class MoreCoverContentDialog extends Dialog {
    private Context context;

    private TextView textTitle, textContent;
    private RelativeLayout layoutClose;

    public MoreCoverContentDialog(Context context) {
        super(context);
    }

    public MoreCoverContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_cover_content);

        textTitle = findViewById(R.id.textTitle);
        textContent = findViewById(R.id.textContent);
        layoutClose = findViewById(R.id.layoutClose);
        // The close area is the only control, and it dismisses without notifying anything else.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setDialogContent(String text) {
        textContent.setText(text);
    }

    public void setDialogTitleText(String text) {
        textTitle.setText(text);
    }
}
