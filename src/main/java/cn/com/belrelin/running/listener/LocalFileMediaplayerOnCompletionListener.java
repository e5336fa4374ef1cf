/*
 * When a media player finishes playback, clears the shared voice-playing flag on the application
 * class and gives up audio focus through the application's focus manager.
 */
package cn.com.belrelin.running.listener;

import android.media.MediaPlayer;

import cn.com.belrelin.running.config.APPApplication;

/**
     * 当播放结束的时候，释放资源
     */
    public class LocalFileMediaplayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            APPApplication.isPlayingVoice = false;
            APPApplication.audioFocusManager.releaseAudioFocus();
        }
    }
