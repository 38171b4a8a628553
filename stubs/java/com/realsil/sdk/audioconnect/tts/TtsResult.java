/* Stand-in for the Realtek audioconnect TTS base (not served by any registry). */
package com.realsil.sdk.audioconnect.tts;

/** Code 0 and the audio file's path, or an error code and its description. */
public class TtsResult {
    private final int code;
    private final String message;

    public TtsResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
