/*
 * An upgrade prompt that shows a version label, release notes, an update button and a close area.
 * Close dismisses the dialog and then calls onCloseClick, while update only calls onConfirmClick
 * and leaves the dialog open, so the caller decides when to close it. Views are bound in onCreate
 * on the first show() or create(), and the setters, hideCloseButton and getTextUpdate need that to
 * have happened. The listener must be set before either control is pressed.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;

public class UpgradeDialog extends Dialog {

    private Context context;
    private TextView textVersion;
    private TextView textContent;
    private TextView textUpdate;
    private OnDialogCancelNoticeClickListener onDialogOptionClickListener;
    private RelativeLayout layoutClose;

    public UpgradeDialog(Context context) {
        super(context);
    }

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        layoutClose = findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onDialogOptionClickListener.onCloseClick();
            }
        });
        textVersion = findViewById(R.id.textVersion);
        textUpdate = findViewById(R.id.textUpdate);
        textUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogOptionClickListener.onConfirmClick();
            }
        });
        textContent = findViewById(R.id.textContent);
    }

    /**
     * INVISIBLE rather than GONE keeps the close area's space in the layout, and disabling it
     * stops taps, so update remains the only control that acts.
     */
    public void hideCloseButton() {
        layoutClose.setVisibility(View.INVISIBLE);
        layoutClose.setEnabled(false);
    }

    /**
     * Exposes the update button so the caller can change its text or state directly.
     */
    public TextView getTextUpdate() {
        return textUpdate;
    }

    public void setContent(String content) {
        textContent.setText(content);
    }

    public void setVersion(String version) {
        textVersion.setText(version);
    }

    public void setOnDialogOptionClickListener(OnDialogCancelNoticeClickListener onDialogOptionClickListener) {
        this.onDialogOptionClickListener = onDialogOptionClickListener;
    }

    public interface OnDialogCancelNoticeClickListener {
        void onConfirmClick();
        void onCloseClick();
    }
}
