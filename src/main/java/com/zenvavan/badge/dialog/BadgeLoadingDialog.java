/*
 * Shows a progress bar that fills from 0 to 100 over SECOND_COUNT seconds, driven by a
 * CountDownTimer started in onCreate. When the time runs out, the listener is told. Detaching from
 * the window while the timer runs cancels it and sets progressPaused. Reattaching then starts
 * again from zero; it does not resume. refreshView swaps the bar for a spinner with a fixed
 * message, and it needs the views that onCreate looks up.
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

public class BadgeLoadingDialog extends Dialog {
    private Context context;
    /**
     * Total run time in seconds, and also the divisor that turns elapsed seconds into a
     * percentage.
     */
    public static final int SECOND_COUNT = 20;
    private TextView textContent, textContent2;
    private AVLoadingIndicatorView indicatorView;
    private CompletedView topProgressBar;
    private CountDownTimer countDownTimer;
    private OnProgressDismissListener onProgressDismissListener;
    /**
     * Set only when a running timer is cancelled by detaching. It tells onAttachedToWindow to
     * restart.
     */
    private boolean progressPaused;

    /**
     * Leaves context null. This class never reads context, so both constructors work the same way.
     */
    public BadgeLoadingDialog(Context context) {
        super(context);
    }

    public BadgeLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_badge_loading_wifi);
        topProgressBar = findViewById(R.id.topProgressBar);
        indicatorView = findViewById(R.id.indicatorView);
        textContent = findViewById(R.id.textContent);
        textContent2 = findViewById(R.id.textContent2);
        showTaskProgress();
    }

    public void refreshView() {
        indicatorView.setVisibility(View.VISIBLE);
        topProgressBar.setVisibility(View.GONE);
        textContent.setText("即刻完成...");
        textContent2.setVisibility(View.GONE);
    }

    /**
     * 显示进度
     */
    public void showTaskProgress() {
        // Resets the bar and builds a new timer on each call, so a restart always runs the full
        // SECOND_COUNT seconds again.
        topProgressBar.setProgress(0);
        initCountDownTimer();
        countDownTimer.start();
    }

    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(SECOND_COUNT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining seconds. With 15000 or 15999 ms left,
                // the remaining value is 15, elapsed is 5, and progress is 5 × 100 / 20 = 25.
                long passSecond = SECOND_COUNT - millisUntilFinished / 1000;
                int curProgress = (int) (passSecond * 100 / SECOND_COUNT);
                topProgressBar.setProgress(curProgress);
            }

            @Override
            public void onFinish() {
                topProgressBar.setProgress(100);
                // Called without a null check, so the listener must be set before the timer ends.
                onProgressDismissListener.onProgressDismiss();
                if (countDownTimer != null)
                    countDownTimer.cancel();
                // Clearing the field after a normal finish means a later detach finds no timer and
                // does not set progressPaused, so reattaching will not start a new run.
                countDownTimer = null;
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a detach interrupted a running timer, and starts over from 0%.
        if (progressPaused) {
            progressPaused = false;
            showTaskProgress();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            progressPaused = true;
        }
    }

    public void setOnProgressDismissListener(OnProgressDismissListener onProgressDismissListener) {
        this.onProgressDismissListener = onProgressDismissListener;
    }

}
