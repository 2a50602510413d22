// Stand-in for iFlytek's synthesis listener.
package com.iflytek.cloud;

public interface SynthesizerListener {
}
