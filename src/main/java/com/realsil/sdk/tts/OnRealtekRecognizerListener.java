package com.realsil.sdk.tts;

/**
 * Receives the start, the recognized text or the error code of one recognition.
 */
public interface OnRealtekRecognizerListener {

    /**
     * Begin to recognize.
     */
    void onStart();

    /**
     * Recognize successfully
     * @param result text of the voice
     */
    void onSuccess(String result);

    /**
     * Recognize error.
     * @param errorCode error code
     * @param source source of the context, such as tag
     */
    void onError(int errorCode, String source);

}
