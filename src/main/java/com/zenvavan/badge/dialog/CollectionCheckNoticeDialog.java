/*
 * Shows a square notice panel with a content line, an optional description line and one confirm
 * button, sized from the stored screen width. onCreate looks up the views, and Dialog runs it on
 * the first show(), so the setters must be called after show(); before that their view fields are
 * still null. Tapping confirm dismisses the dialog and then calls the listener given to
 * setOnDialogConfirmClickListener. That listener must be set before the tap, because the handler
 * calls it without a check.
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

public class CollectionCheckNoticeDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textContent, textDesc;
    private TextView textConfirm;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public CollectionCheckNoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Like the one-argument constructor, this keeps the context, which onCreate needs to convert
     * dp to px.
     */
    public CollectionCheckNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_check_notice);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        // Width is the value SPHelper.getScreenWidth returns minus what DensityUtils.dip2px gives
        // for 48 dp; for example 1080 minus 144 gives 936.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 48);
        layoutCenter.getLayoutParams().width = screenWidth;
        // Height equals width, so the panel is square: 936 by 936 in the example. The layout
        // params are changed in place before the window is first laid out.
        layoutCenter.getLayoutParams().height = screenWidth * 1;
        textDesc = (TextView) findViewById(R.id.textDesc);
        textContent = (TextView) findViewById(R.id.textContent);
        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Dismiss runs first, so the callback sees the dialog already closed.
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setDialogContent(String content) {
        textContent.setText(content);
    }

    public void setDialogConfirmText(String text) {
        textConfirm.setText(text);
    }

    /**
     * Setting the text also makes the description visible again, undoing an earlier
     * setDialogDescTextGone.
     */
    public void setDialogDescText(String text){
        textDesc.setText(text);
        textDesc.setVisibility(View.VISIBLE);
    }
    public void setDialogDescTextGone(){
        // GONE rather than INVISIBLE, so the hidden line takes up no space in the panel.
        textDesc.setVisibility(View.GONE);
    }

    public void setDialogConfirmColor(int value) {
        textConfirm.setTextColor(value);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
