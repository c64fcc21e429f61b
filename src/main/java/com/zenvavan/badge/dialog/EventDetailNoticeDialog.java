/*
 * Shows a title and a content text with a close area that only dismisses the dialog; there is no
 * callback. Both setters use views found in onCreate, which runs on the first show(), so the texts
 * must be set after show().
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;

public class EventDetailNoticeDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textTitle, textContent;
    private RelativeLayout layoutClose;

    public EventDetailNoticeDialog(Context context) {
        super(context);
    }

    public EventDetailNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_event_detail_notice);
        textTitle = (TextView) findViewById(R.id.textTitle);
        textContent = (TextView) findViewById(R.id.textContent);
        layoutClose = (RelativeLayout) findViewById(R.id.layoutClose);
        // Taps on the whole close layout dismiss the dialog, and nothing else is notified.
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces only the body text; the title is set separately through setDialogTitleText.
     */
    public void setDialogContent(String content) {
        textContent.setText(content);
    }

    public void setDialogTitleText(String text) {
        textTitle.setText(text);
    }
}
