/*
 * Follows a speech synthesizer's utterance lifecycle and keeps the application's shared audio
 * state in step with it. Audio focus is requested when synthesis starts, and the voice-playing
 * flag is set when playback starts. Both are undone when speech finishes or an error occurs, and
 * the other callbacks only log the utterance id.
 */
package cn.com.belrelin.running.listener;

import android.util.Log;

import cn.com.belrelin.running.config.APPApplication;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

public class RGSpeechSynthesizerListener implements SpeechSynthesizerListener {


    @Override
    public void onSynthesizeStart(String utteranceId) {
        // Focus is taken before playback and is released in onSpeechFinish or onError, not in
        // onSynthesizeFinish, so it stays held while the synthesized audio plays.
        APPApplication.audioFocusManager.requestFocus();
        Log.e("onSynthesizeStart","onSynthesizeStart:"+ utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {

        Log.e("onSynthesizeDataArrived","onSynthesizeDataArrived:"+ utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Log.e("onSynthesizeFinish","onSynthesizeFinish:"+ utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.e("onSpeechStart","onSpeechStart:"+ utteranceId);
        APPApplication.isPlayingVoice = true;
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        Log.e("onSpeechProgressChanged","onSpeechProgressChanged:"+ utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        APPApplication.audioFocusManager.releaseAudioFocus();
        Log.e("onSpeechFinish","onSpeechFinish:"+ utteranceId);
        APPApplication.isPlayingVoice = false;
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // An error releases focus and clears the flag just as a finished utterance does, so a
        // failed utterance does not leave focus held or the flag set.
        APPApplication.audioFocusManager.releaseAudioFocus();
        Log.e("onError","onError:"+ utteranceId+"/speechError"+speechError);
        APPApplication.isPlayingVoice = false;
    }
}
