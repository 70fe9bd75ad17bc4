// Stand-in for iFlytek's speech synthesizer (a speaker device): keeps the text it is asked to
// speak and reports begin and completion (no error) to the listener, if any, on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private static String lastText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean speaking;

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    /** The text of the last startSpeaking call. */
    public static String getLastText() {
        return lastText;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        lastText = text;
        speaking = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                if (listener != null) {
                    listener.onSpeakBegin();
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        speaking = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
