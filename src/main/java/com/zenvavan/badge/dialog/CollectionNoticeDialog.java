/*
 * Shows a notice with a name, a description, an image loaded from a URL and one confirm button.
 * onCreate runs on the first show() and finds the views, so setDialogName, setDialogDesc and
 * setDialogImagePic work only after show(). Confirm dismisses the dialog first and then notifies
 * the registered OnDialogConfirmClickListener, which must already be set when the user taps.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvavan.badge.R;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;

public class CollectionNoticeDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textName, textDesc;
    private ImageView imagePic;
    private TextView textConfirm;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public CollectionNoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor also keeps the context that setDialogImagePic passes to Glide.
     */
    public CollectionNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_notice);
        textName = (TextView) findViewById(R.id.textName);
        textDesc = (TextView) findViewById(R.id.textDesc);
        imagePic = (ImageView) findViewById(R.id.imagePic);
        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is called after dismiss, so any follow-up UI it opens does not sit
                // on top of this dialog.
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
    }

    public void setDialogName(String name) {
        textName.setText(name);
    }

    public void setDialogDesc(String desc){
        textDesc.setText(desc);
    }

    public void setDialogImagePic(String url) {
        // Glide loads the URL asynchronously into imagePic and shows the default banner image
        // until the load finishes. The request is tied to the lifecycle of the context kept by the
        // constructor.
        Glide.with(context).load(url).placeholder(R.mipmap.img_default_banner).into(imagePic);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }
}
