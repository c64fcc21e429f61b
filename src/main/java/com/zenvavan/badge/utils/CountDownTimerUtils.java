package com.zenvavan.badge.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send code" text: while it runs the view is disabled and shows the seconds
 * left; at the end it is enabled again and offers to resend.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    /**
     * The activity is the screen the view belongs to; the view itself is all that is updated.
     */
    public CountDownTimerUtils(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
