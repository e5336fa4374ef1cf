/*
 * Passes speech calls to text-to-speech objects held statically on APPApplication, and does
 * nothing while APPApplication.enableTTS is false.
 */
package cn.com.belrelin.running.utils;

import android.util.Log;

import cn.com.belrelin.running.config.APPApplication;

public class VoiceTTSUtils {
    public static void singleSynthesize(String text){

        if(APPApplication.enableTTS){
            // Synthesizing goes through speechSynthesizer, while speaking and stopping use the
            // separate synthesizer object.
            APPApplication.speechSynthesizer.synthesize(text);
        }
    }
    public static void singleSpeak(String text){

        if(APPApplication.enableTTS){
            // The returned code from speak is only logged, never acted on.
            int result = APPApplication.synthesizer.speak(text);
            Log.e("result","baidu_reuslt"+result);
        }


    }

    public static void stopSpeak(){
        if(APPApplication.enableTTS){
            APPApplication.synthesizer.stop();
        }
    }
}
