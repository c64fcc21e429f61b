// Stand-in for ilike voicerecorder (not served): records the microphone with MediaRecorder (AMR)
// into the app's files dir while the caller's button is held. Shown with a hint while recording;
// lifting the finger finishes (under a second: too short), lifting it above the button cancels.
package com.ilike.voicerecorder.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class VoiceRecorderView extends TextView {
    private String moveUpToCancelHint = "";
    private String releaseToCancelHint = "";
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Hint shown while recording normally. */
    public void setShowMoveUpToCancelHint(String hint) {
        moveUpToCancelHint = hint;
    }

    /** Hint shown while the finger is above the button, where lifting it cancels. */
    public void setShowReleaseToCancelHint(String hint) {
        releaseToCancelHint = hint;
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                callback.onVoiceStartRecording();
                if (!start()) {
                    callback.onVoiceRecordCancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setText(event.getY() < 0 ? releaseToCancelHint : moveUpToCancelHint);
                break;
            case MotionEvent.ACTION_UP:
                if (recorder == null) {
                    break;
                }
                if (event.getY() < 0) {
                    reset();
                    callback.onVoiceRecordCancel();
                    break;
                }
                int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
                if (!stop() || seconds < 1) {
                    file.delete();
                    callback.onVoiceRecordTooShort();
                } else {
                    callback.onVoiceRecordComplete(file.getPath(), seconds);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (recorder != null) {
                    reset();
                    callback.onVoiceRecordCancel();
                }
                break;
        }
        return true;
    }

    /** Stops any recording in progress and drops its file. */
    public void reset() {
        if (recorder != null) {
            stop();
            file.delete();
        }
    }

    private boolean start() {
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        setText(moveUpToCancelHint);
        setVisibility(VISIBLE);
        return true;
    }

    /** Stops and releases the recorder; false when nothing usable was recorded. */
    private boolean stop() {
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        setVisibility(INVISIBLE);
        return ok;
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String filePath, int length);

        void onVoiceRecordTooShort();

        void onVoiceRecordCancel();

        void onVoiceStartRecording();
    }
}
