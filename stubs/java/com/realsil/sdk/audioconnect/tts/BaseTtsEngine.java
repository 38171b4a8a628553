/* Stand-in for the Realtek audioconnect TTS base (not served by any registry). */
package com.realsil.sdk.audioconnect.tts;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * A text-to-speech engine that writes each phrase to mdestDir as mFileName.pcm and keeps it as
 * mFileName.aac. There is no AAC encoder here: convertPcm2Aac keeps the PCM samples under the
 * .aac name. Results reach the listener set with setTtsResultListener.
 */
public abstract class BaseTtsEngine {

    public interface TtsResultListener {
        void onTtsResult(TtsResult result);
    }

    protected Context mContext;
    protected boolean isInitialized;
    protected String mFileName;
    protected String mdestDir;
    private TtsResultListener listener;

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        File dir = new File(mContext.getFilesDir(), "tts");
        dir.mkdirs();
        mdestDir = dir.getPath();
    }

    public void setTtsResultListener(TtsResultListener listener) {
        this.listener = listener;
    }

    protected void notifyTtsResult(TtsResult result) {
        if (listener != null) {
            listener.onTtsResult(result);
        }
    }

    protected SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences("tts_settings", Context.MODE_PRIVATE);
    }

    /** True, after reporting the file, when the phrase's audio is already there. */
    protected boolean checkAac(String fileName) {
        File aac = new File(mdestDir, fileName + ".aac");
        if (aac.isFile() && aac.length() > 0) {
            notifyTtsResult(new TtsResult(0, aac.getPath()));
            return true;
        }
        return false;
    }

    /** Moves mFileName.pcm to mFileName.aac and reports it; without a PCM file nothing happens. */
    protected void convertPcm2Aac() {
        File pcm = new File(mdestDir, mFileName + ".pcm");
        if (!pcm.isFile()) {
            return;
        }
        File aac = new File(mdestDir, mFileName + ".aac");
        if (pcm.renameTo(aac)) {
            notifyTtsResult(new TtsResult(0, aac.getPath()));
        } else {
            notifyTtsResult(new TtsResult(4, "cannot write " + aac.getPath()));
        }
    }

    public abstract void release();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void speak(String text);

    /** language 2 is Chinese; anything else English. */
    public abstract void synthesize(String text, byte language);
}
