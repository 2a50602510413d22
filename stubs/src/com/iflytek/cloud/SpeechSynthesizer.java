// Plain stand-in for iFlytek's cloud synthesiser and the speaker: logs the voice and the text to speak.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<String, String>();

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        Log.i("SpeechSynthesizer", "voice_name=" + params.get("voice_name") + " " + text);
        return 0;
    }

    public boolean destroy() {
        return true;
    }
}
