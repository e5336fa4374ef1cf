// Stand-in for the iFlytek MSC speech SDK (not served): an error handed to SynthesizerListener.onCompleted.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
