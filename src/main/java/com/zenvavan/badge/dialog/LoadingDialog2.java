/*
 * Shows the same progress ring as LoadingDialog, but fills it over 10 seconds, and refreshView
 * swaps to an indicator labelled as uploading. onCreate starts the countdown. onStop cancels the
 * timer and nulls the field, and onStart restarts from zero whenever the field is null, so a
 * stopped dialog begins a fresh 10-second run when it starts again. onFinish calls the dismiss
 * listener, which must be set by then.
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

public class LoadingDialog2 extends Dialog {
    public static final int SECOND_COUNT = 10;

    private Context context;

    private CompletedView topProgressBar;
    private AVLoadingIndicatorView indicatorView;
    private TextView textContent;

    private CountDownTimer countDownTimer;
    private OnProgressDismissListener onProgressDismissListener;

    public LoadingDialog2(Context context) {
        super(context);
    }

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_wifi);

        topProgressBar = findViewById(R.id.topProgressBar);
        indicatorView = findViewById(R.id.indicatorView);
        textContent = findViewById(R.id.textContent);

        showTaskProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer created in onCreate is still non-null on the first onStart, so only a start
        // that follows onStop restarts the countdown.
        if (countDownTimer == null) {
            showTaskProgress();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 隐藏进度条，显示加载动画
     */
    public void refreshView() {
        indicatorView.setVisibility(View.VISIBLE);
        topProgressBar.setVisibility(View.GONE);
        textContent.setText("正在上传...");
    }

    public void showTaskProgress() {
        topProgressBar.setProgress(0);

        initCountDownTimer();
        countDownTimer.start();
    }

    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(SECOND_COUNT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed whole seconds as a percentage of 10. With 3200 ms left, 3200 / 1000 is
                // 3, and (10 - 3) * 100 / 10 gives 70.
                int progress = (int) (((SECOND_COUNT - millisUntilFinished / 1000) * 100 / SECOND_COUNT));
                topProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // Ticks only report whole seconds still remaining, so the ring would otherwise
                // stop short of 100.
                topProgressBar.setProgress(100);

                onProgressDismissListener.onProgressDismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        };
    }

    public void setOnProgressDismissListener(OnProgressDismissListener onProgressDismissListener) {
        this.onProgressDismissListener = onProgressDismissListener;
    }
}
