/*
 * Shows a tall notice whose body text has two tappable ranges styled bold, underlined and black,
 * plus two buttons. onCreate clears the decor padding, sizes the panel from the stored screen
 * width less 60 dp at 1.4 times that width in height, wires the buttons, and fills the body from
 * getClickableSpan. The range at characters 15–21 opens WebActivity with the privacy policy URL
 * and index 1; the range at 22–28 opens it with the user agreement URL and index 0. Disagreeing
 * only dismisses; agreeing dismisses and then calls the registered OnDialogConfirmClickListener.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.v2.rule.WebActivity;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;

public class FirstEnterAppNoticeDialog extends Dialog {
    //定义上下文对象
    private Context context;
    private TextView textContent;
    private TextView textNotAgree;
    private TextView textAgree;
    private OnDialogConfirmClickListener onDialogConfirmClickListener;

    public FirstEnterAppNoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public FirstEnterAppNoticeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_enter_app);
        // Clears the padding the window's decor view puts around the content, so only the 60 dp
        // margin below separates the panel from the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        LinearLayout layoutCenter = (LinearLayout) findViewById(R.id.layoutCenter);
        // Example: 1080 minus 180 returned by dip2px for 60 dp gives 900 px.
        int screenWidth = SPHelper.getScreenWidth() - DensityUtils.dip2px(context, 60);
        layoutCenter.getLayoutParams().width = screenWidth;
        // 900 × 1.4 gives a panel 1260 px high.
        layoutCenter.getLayoutParams().height = (int) (screenWidth * 1.4);
        textContent = (TextView) findViewById(R.id.textContent);
        textNotAgree = (TextView) findViewById(R.id.textNotAgree);
        textAgree = (TextView) findViewById(R.id.textAgree);
        textNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the dialog without any callback, so the owner is not told about
                // the refusal.
                dismiss();
            }
        });
        textAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onDialogConfirmClickListener.onDialogConfirmClick();
            }
        });
        textContent.setText(getClickableSpan());
        // LinkMovementMethod delivers taps inside the text to the ClickableSpan ranges; without it
        // the links would not respond.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces the body with plain text, which drops the clickable spans built in onCreate. Like
     * the other setters, it works only after show().
     */
    public void setContent(String content) {
        textContent.setText(content);
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener onDialogConfirmClickListener) {
        this.onDialogConfirmClickListener = onDialogConfirmClickListener;
    }

    /**
     * Passes index 0 and the agreement URL as extras for WebActivity; the dialog stays open while
     * the activity starts.
     */
    private void skipToUserAgreement() {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("loadUrl", ApiConfig.USER_AGREEMENT_URL);
        context.startActivity(intent);
    }

    /**
     * Same pattern as skipToUserAgreement, but with index 1 and the privacy policy URL.
     */
    private void skipToPrivacyPolicy() {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("index", 1);
        intent.putExtra("loadUrl", ApiConfig.PRIVACY_POLICY_URL);
        context.startActivity(intent);
    }

    private SpannableString getClickableSpan(){
        View.OnClickListener l1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToPrivacyPolicy();
            }
        };
        View.OnClickListener l2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToUserAgreement();
            }
        };
        // The span offsets are fixed character positions in this string resource, with exclusive
        // ends, so 15–21 and 22–28 each cover six characters with the character at 21 left out. If
        // the text changes, the offsets must move with it, and offsets past its length make
        // setSpan throw IndexOutOfBoundsException.
        String info = context.getResources().getString(R.string.first_enter_app_info);
        SpannableString spInfo = new SpannableString(info);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a range would not take on
        // the span; since this string is never edited, the flag only fixes the bounds.
        spInfo.setSpan(new ForegroundColorSpan(Color.BLACK), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new ForegroundColorSpan(Color.BLACK), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new UnderlineSpan(), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new UnderlineSpan(), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new StyleSpan(Typeface.BOLD), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new StyleSpan(Typeface.BOLD), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // l1 makes characters 15–21 open the privacy policy, and l2 makes 22–28 open the user
        // agreement.
        spInfo.setSpan(new Clickable(l1), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spInfo.setSpan(new Clickable(l2), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spInfo;
    }

    /**
     * Wraps a View.OnClickListener in a ClickableSpan, so each range can reuse a plain click
     * listener. LinkMovementMethod calls onClick with the TextView when a tap lands in the range.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            // Forwards the tapped TextView to the wrapped listener, which here ignores it and
            // starts WebActivity.
            mListener.onClick(v);
        }

        //不使用默认的链接样式, 外观由其他Span决定
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
