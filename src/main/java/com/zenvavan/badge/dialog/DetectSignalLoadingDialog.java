/*
 * Shows a progress view that fills over a fixed 64-second countdown. onCreate finds the views and
 * immediately calls showTaskProgress, so the timer starts on the first show(). Each one-second
 * tick turns elapsed whole seconds into a 0–100 percentage. When the countdown finishes, the bar
 * is set to 100 and the OnProgressDismissListener is called, so that listener must be registered
 * before the countdown ends. refreshView swaps the bar for the loading indicator and short text,
 * and cancelTimer stops the countdown before it finishes.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.interfaces.OnProgressDismissListener;
import com.zenvavan.badge.widget.CompletedView;
import com.wang.avi.AVLoadingIndicatorView;

public class DetectSignalLoadingDialog extends Dialog {
    private Context context;
    private CompletedView topProgressBar;
    private AVLoadingIndicatorView indicatorView;
    private TextView textContent, textContent2, textContent3;
    /**
     * Length of the countdown in seconds; it also scales the percentage in onTick.
     */
    public static final int SECOND_COUNT = 64;
    private CountDownTimer countDownTimer;
    private OnProgressDismissListener onProgressDismissListener;

    public DetectSignalLoadingDialog(Context context) {
        super(context);
    }

    public DetectSignalLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    //布局View, 在onCreate中加载布局, 设置界面显示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detect_signal_loading);
        topProgressBar = (CompletedView) findViewById(R.id.topProgressBar);
        indicatorView = (AVLoadingIndicatorView) findViewById(R.id.indicatorView);
        textContent = (TextView) findViewById(R.id.textContent);
        textContent2 = (TextView) findViewById(R.id.textContent2);
        textContent3 = (TextView) findViewById(R.id.textContent3);
        showTaskProgress();
    }

    /**
     * Hides the progress bar and the two extra text lines, shows the indicator and replaces the
     * main text. It leaves the timer running, so onFinish and its listener call still happen
     * unless cancelTimer is called.
     */
    public void refreshView() {
        indicatorView.setVisibility(View.VISIBLE);
        topProgressBar.setVisibility(View.GONE);
        textContent.setText("即刻完成...");
        textContent2.setVisibility(View.GONE);
        textContent3.setVisibility(View.GONE);
    }

    /**
     * Resets the bar to 0 and starts a freshly built timer; the field then refers to this newest
     * timer, which is the one cancelTimer stops.
     */
    public void showTaskProgress() {
        topProgressBar.setProgress(0);
        initCountDownTimer();
        countDownTimer.start();
    }

    private void initCountDownTimer() {
        // Total of 64 000 ms, with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(SECOND_COUNT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished / 1000 gives whole seconds left, rounded down, and the
                // division by SECOND_COUNT is integer division. Example: with 54 300 ms left, 54
                // seconds remain, so (64 − 54) × 100 / 64 = 1000 / 64 = 15.
                int progress = (int) ((SECOND_COUNT - millisUntilFinished / 1000) * 100 / SECOND_COUNT);
                topProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // The last interval ends in onFinish instead of a final onTick, so the bar is
                // filled to 100 here.
                topProgressBar.setProgress(100);
                onProgressDismissListener.onProgressDismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };
    }

    /**
     * Stops further ticks and the onFinish listener call; it does nothing if showTaskProgress has
     * not yet built a timer.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setOnProgressDismissListener(OnProgressDismissListener onProgressDismissListener) {
        this.onProgressDismissListener = onProgressDismissListener;
    }
}
