// Stand-in for the Baidu TTS SDK (not served): makes no sound; it runs the listener's start/finish callbacks and keeps each text it was given.
package com.baidu.tts.client;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechSynthesizer {
    /** Every text given to synthesize or speak, in order. */
    public static final List<String> spokenTexts = new CopyOnWriteArrayList<>();

    private static int sUtteranceId;

    private Context mContext;
    private SpeechSynthesizerListener mListener;

    public static SpeechSynthesizer getInstance() {
        return new SpeechSynthesizer();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int synthesize(String text) {
        String utteranceId = nextUtteranceId();
        spokenTexts.add(text);
        if (mListener != null) {
            mListener.onSynthesizeStart(utteranceId);
            mListener.onSynthesizeFinish(utteranceId);
        }
        return 0;
    }

    public int speak(String text) {
        String utteranceId = nextUtteranceId();
        spokenTexts.add(text);
        if (mListener != null) {
            mListener.onSynthesizeStart(utteranceId);
            mListener.onSynthesizeFinish(utteranceId);
            mListener.onSpeechStart(utteranceId);
            mListener.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }

    private static synchronized String nextUtteranceId() {
        return String.valueOf(sUtteranceId++);
    }
}
