// Stand-in for iFlytek's speech error (only its type is used).
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
