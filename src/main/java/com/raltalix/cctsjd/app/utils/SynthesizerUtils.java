/*
 * Lazily created singleton that owns one iFlytek speech synthesizer, built on first use from the
 * application context. Each play call first stops any speech in progress. Destroy releases the
 * engine, and the next play creates a new one.
 */
package com.raltalix.cctsjd.app.utils;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.raltalix.cctsjd.app.manger.TccApplication;

/**
 * 语音播报（讯飞语音合成），新的播报打断正在进行的播报
 */
public class SynthesizerUtils {
    private static SynthesizerUtils sInstance;
    private SpeechSynthesizer mSynthesizer;

    public static SynthesizerUtils getInstance() {
        if (sInstance == null) {
            synchronized (SynthesizerUtils.class) {
                if (sInstance == null) {
                    sInstance = new SynthesizerUtils();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        if (mSynthesizer == null) {
            mSynthesizer = SpeechSynthesizer.createSynthesizer(TccApplication.getInstance());
        }
    }

    public void SynthesizerPaly(String text) {
        SynthesizerPaly(text, null);
    }

    public void SynthesizerPaly(String text, SynthesizerListener listener) {
        // Calling init here lets play still work after SynthesizerDestroy.
        init();
        systhesizerStop();
        mSynthesizer.startSpeaking(text, listener);
    }

    public void systhesizerStop() {
        if (mSynthesizer != null && mSynthesizer.isSpeaking()) {
            mSynthesizer.stopSpeaking();
        }
    }

    public void SynthesizerDestroy() {
        if (mSynthesizer != null) {
            mSynthesizer.destroy();
            // Clearing the field lets init create a fresh synthesizer later.
            mSynthesizer = null;
        }
    }
}
