/*
 * Holds a process-wide TextToSpeech engine in a static field, created by init together with the
 * singleton that exposes doSpeech and destroySpeech. init must run before getInstance, which
 * otherwise throws. Language, pitch and a 1.5x speech rate are set right after the engine is
 * constructed.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.Objects;

public class TextSpeechUtils {
    private static TextSpeechUtils speechUtils;
    private Context ctx;
    public static TextToSpeech textToSpeech = null;

    public static void init(Context context) {
        speechUtils = new TextSpeechUtils(context);
        initTtsSpeech(context);
    }

    public static TextSpeechUtils getInstance() {
        return Objects.requireNonNull(speechUtils, "NOT INIT TextSpeechUtils,please call init in app first");
    }

    /**
     * 文字转语音
     * @param context
     */
    private TextSpeechUtils(Context context) {
        this.ctx = context;
    }

    private static void initTtsSpeech(final Context context) {
        //初始化语音
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });
        textToSpeech.setLanguage(Locale.CHINESE);
        textToSpeech.setPitch(1.0f);  // 设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        textToSpeech.setSpeechRate(1.5f);
    }

    public void doSpeech(String content) {
        if (textToSpeech != null) {
            // stop clears anything queued, so QUEUE_ADD acts as a replacement: new text always
            // cuts off the previous text.
            textToSpeech.stop();
            textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null);
        }
    }

    public void destroySpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            // A shut-down engine cannot speak again; init has to build a new one.
            textToSpeech.shutdown();
        }
    }
}
