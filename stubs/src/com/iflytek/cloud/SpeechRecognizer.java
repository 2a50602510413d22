// Plain stand-in for iFlytek's recogniser.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    /**
     * The SDK reports engine start through onInit, but this stub never calls it.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean destroy() {
        return true;
    }
}
