/* Stand-in for the iFlytek speech SDK (not served by any registry; no cloud): a local synthesizer. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error " + errorCode + ")" : getMessage();
    }
}
