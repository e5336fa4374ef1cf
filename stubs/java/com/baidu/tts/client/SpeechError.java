// Stand-in for the Baidu TTS SDK (not served): an error handed to SpeechSynthesizerListener.onError.
package com.baidu.tts.client;

public class SpeechError {
}
