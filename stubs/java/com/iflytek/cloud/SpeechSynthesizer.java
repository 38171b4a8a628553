/* Stand-in for the iFlytek speech SDK (not served by any registry; no cloud): a local synthesizer. */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns text into 16 kHz, 16-bit mono PCM: one tone per character, its pitch taken from the
 * character. The "speed", "pitch" and "volume" parameters (0 to 100, default 50) shape it.
 */
public class SpeechSynthesizer {
    public static final int ERROR_EMPTY_TEXT = 20001;
    public static final int ERROR_WRITE = 20002;
    private static final int SAMPLE_RATE = 16000;

    private final Map<String, String> parameters = new HashMap<>();
    private volatile boolean stopped;

    private SpeechSynthesizer() {
    }

    /** null until SpeechUtility.createUtility has run. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        listener.onInit(0);
        return synthesizer;
    }

    /** The key "params" with a null value clears every parameter. */
    public synchronized void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    private synchronized int parameter(String key) {
        try {
            return Integer.parseInt(parameters.getOrDefault(key, "50"));
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    /**
     * The real SDK returns spoken audio, but this stub makes each character a sine tone, and
     * whitespace gives silence of the same length. With speed, pitch and volume at their default
     * 50, a character lasts 16000 * 120 / 110 / 10 = 1745 samples (about 0.11 s) at amplitude 300
     * * 50 = 15000, and its frequency is 200 + (c % 64) * 15 Hz, since the pitch factor is then
     * 0.5 + 0.5 = 1.
     */
    private byte[] samplesOf(char c) {
        int length = SAMPLE_RATE * 120 / (60 + parameter("speed")) / 10;
        double frequency = (200 + (c % 64) * 15) * (0.5 + parameter("pitch") / 100.0);
        double amplitude = 300 * parameter("volume");
        byte[] out = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            short sample = (short) (Character.isWhitespace(c) ? 0 : amplitude * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE));
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
        return out;
    }

    /** Writes the audio of text to path; returns 0 when the synthesis started. */
    public int synthesizeToUri(String text, String path, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        stopped = false;
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(path)) {
                for (int i = 0; i < text.length() && !stopped; i++) {
                    out.write(samplesOf(text.charAt(i)));
                    listener.onBufferProgress((i + 1) * 100 / text.length(), 0, i + 1, null);
                }
            } catch (IOException e) {
                listener.onCompleted(new SpeechError(ERROR_WRITE, "cannot write " + path));
                return;
            }
            listener.onCompleted(null);
        }, "tts-synthesize").start();
        return 0;
    }

    /** Plays the audio of text. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        stopped = false;
        new Thread(() -> {
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
            track.play();
            listener.onSpeakBegin();
            for (int i = 0; i < text.length() && !stopped; i++) {
                byte[] samples = samplesOf(text.charAt(i));
                track.write(samples, 0, samples.length);
                listener.onSpeakProgress((i + 1) * 100 / text.length(), 0, i + 1);
            }
            track.stop();
            track.release();
            listener.onCompleted(null);
        }, "tts-speak").start();
        return 0;
    }

    public void stopSpeaking() {
        stopped = true;
    }

    public void destroy() {
        stopped = true;
    }
}
