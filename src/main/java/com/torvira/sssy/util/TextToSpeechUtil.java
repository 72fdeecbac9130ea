/*
 * Sends every speek call through one process-wide instance: the first call creates the engine and
 * parks its text, calls before initialization ends replace the parked text, and calls after
 * success queue behind what is already playing.
 */
package com.torvira.sssy.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 语音播报：推送的订单提示用系统的 TextToSpeech 读出；引擎首次使用时创建，初始化完成前只留最新的一条。
 */
public class TextToSpeechUtil {

    private static TextToSpeechUtil instance;
    private TextToSpeech mSpeech;
    private boolean ready;
    private String pending;

    public static synchronized TextToSpeechUtil getInstance() {
        if (instance == null) {
            instance = new TextToSpeechUtil();
        }
        return instance;
    }

    public void speek(Context context, String text) {
        if (mSpeech == null) {
            pending = text;
            // The application context keeps the long-lived engine from holding the calling screen.
            mSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        mSpeech.setLanguage(Locale.CHINA);
                        ready = true;
                        mSpeech.speak(pending, TextToSpeech.QUEUE_ADD, null);
                    } else {
                        // Clearing the engine on failure makes the next call try to create it
                        // again.
                        mSpeech = null;
                    }
                }
            });
        } else if (ready) {
            mSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
        } else {
            pending = text;
        }
    }
}
