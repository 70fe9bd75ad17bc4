package com.raltalix.cctsjd.app.utils;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.raltalix.cctsjd.app.manger.TccApplication;

/**
 * 语音播报（讯飞语音合成），新的播报打断正在进行的播报
 */
public class SynthesizerUtils {
    private static SynthesizerUtils sInstance;
    private SpeechSynthesizer mSynthesizer;

    private static final SynthesizerListener EMPTY_LISTENER = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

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
        SynthesizerPaly(text, EMPTY_LISTENER);
    }

    public void SynthesizerPaly(String text, SynthesizerListener listener) {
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
            mSynthesizer = null;
        }
    }
}
