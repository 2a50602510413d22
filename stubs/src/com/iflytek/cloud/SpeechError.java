// Stand-in for iFlytek's recognition error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
