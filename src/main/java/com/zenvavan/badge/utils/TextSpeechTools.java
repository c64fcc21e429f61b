/*
 * Wraps one TextToSpeech engine in an eagerly created singleton for Simplified Chinese
 * announcements. initSpeech creates the engine; when the engine reports ready, it sets language,
 * pitch and a 1.5x rate, and opens the system TTS settings if the language data is missing or
 * unsupported. Every other method does nothing before initSpeech has run or after releaseTTS has
 * cleared the engine.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

public class TextSpeechTools {
    private TextToSpeech tts;

    private static TextSpeechTools textSpeechTools = new TextSpeechTools();

    public static TextSpeechTools getInstance() {
        return textSpeechTools;
    }

    /**
     * 文字转语音
     */
    private TextSpeechTools() {

    }

    public void initSpeech(final Context context) {

        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The null check covers a releaseTTS call made before this asynchronous callback
                // arrives.
                if (tts != null && status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    tts.setPitch(1.0f);  // 设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
                    tts.setSpeechRate(1.5f);
                    //判断是否支持下面语言
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Toasty.warning(context,"语音播报功能不可用，正在跳转到设置页面").show();
                        Intent installIntent = new Intent();
                        installIntent.setAction("com.android.settings.TTS_SETTINGS");
                        // NEW_TASK is required because the supplied context need not be an
                        // Activity.
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installIntent);
                    }
                }
            }
        });
    }

    public void setSpeechRate(float rate) {
        if (tts != null) {
            tts.setSpeechRate(rate);
        }
    }

    public void speak(String text) {
        if (tts != null && !TextUtils.isEmpty(text)) {
            // While anything is playing, the new text is dropped, neither queued nor interrupting;
            // ttsSpeak below interrupts instead.
            if (!tts.isSpeaking()) {
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public void ttsSpeak(String text) {
        if (tts != null && !TextUtils.isEmpty(text)) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void closeTTS() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void releaseTTS() {
        if(tts != null) {
            tts.stop();//暂停播放
            tts.shutdown();//释放资源
            // Nulling the engine turns every other method into a no-op until initSpeech builds a
            // new one.
            tts = null;
        }
    }

}
