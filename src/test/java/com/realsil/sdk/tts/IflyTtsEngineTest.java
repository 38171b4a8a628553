/*
 * Tests the iFlytek-backed TTS engine under Robolectric. Synthesize results come back through the
 * listener into a blocking queue that each test polls, and speak is followed through
 * speakProgress. The last test checks helper utilities for state names, buffer splitting and the
 * work folder.
 */
package com.realsil.sdk.tts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.realsil.sdk.audioconnect.tts.TtsResult;
import com.realsil.sdk.tts.iflytek.IflyTtsEngine;
import com.realsil.sdk.tts.utils.FileUtil;
import com.realsil.sdk.tts.utils.FucUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IflyTtsEngineTest {

    /**
     * The listener may be called from another thread; the queue lets next wait for each result.
     */
    private final BlockingQueue<TtsResult> results = new LinkedBlockingQueue<>();
    private IflyTtsEngine engine;
    private File dir;

    @Before
    public void initialize() {
        Context context = RuntimeEnvironment.getApplication();
        engine = new IflyTtsEngine("test-app-id");
        engine.setTtsResultListener(results::add);
        engine.initialize(context);
        dir = new File(context.getFilesDir(), "tts");
    }

    private TtsResult next() throws InterruptedException {
        // Returns null after 5 seconds with no result, which then fails the caller with a
        // NullPointerException.
        return results.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void synthesizeWritesTheCallerIdPhraseAndReportsItsFile() throws Exception {
        // Language byte 1 gives a file named after the text plus _en.aac in the tts folder, and 2
        // gives _zh.aac, as asserted below.
        engine.synthesize("5551234", (byte) 1);
        TtsResult result = next();

        File aac = new File(dir, "5551234_en.aac");
        assertEquals(0, result.getCode());
        assertEquals(aac.getPath(), result.getMessage());
        assertTrue(aac.length() > 0);
        assertFalse(new File(dir, "5551234_en.pcm").exists());
        assertEquals(100, engine.bufferProgress);

        // A repeat request for the same text and language reports the same path without rewriting
        // the file, so its modification time stays as it was.
        long written = aac.lastModified();
        engine.synthesize("5551234", (byte) 1);
        assertEquals(aac.getPath(), next().getMessage());
        assertEquals(written, aac.lastModified());

        engine.synthesize("5551234", (byte) 2);
        assertEquals(new File(dir, "5551234_zh.aac").getPath(), next().getMessage());
        assertTrue(aac.length() != new File(dir, "5551234_zh.aac").length());
    }

    @Test
    public void speakPlaysThePhraseAndReleaseStopsTheEngine() throws Exception {
        engine.speak("hello");
        // Waits at most 50 × 100 ms, that is 5 seconds, for speaking to reach 100.
        for (int i = 0; i < 50 && engine.speakProgress < 100; i++) {
            Thread.sleep(100);
        }
        assertEquals(100, engine.speakProgress);
        engine.release();
    }

    @Test
    public void helpersNameStatesSplitBuffersAndMakeTheWorkFolder() {
        assertEquals("STA_ORIGIN_STATE", TtsConstants.parseState(0));
        assertEquals("STATE_TTS_SYNTHESIZE", TtsConstants.parseState(1));
        assertEquals("STA_READY_FOR_VOICE", TtsConstants.parseState(2));
        assertEquals("STA_SEND_VOICE_DATA", TtsConstants.parseState(3));
        assertEquals("Unknown", TtsConstants.parseState(4));

        byte[] buffer = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // 10 bytes in chunks of 4 give 4, 4 and the remaining 2 bytes {8, 9}; a length of 11,
        // beyond the buffer, gives an empty list.
        List<byte[]> chunks = new FucUtil().splitBuffer(buffer, 10, 4);
        assertEquals(3, chunks.size());
        assertArrayEquals(new byte[]{8, 9}, chunks.get(2));
        assertTrue(new FucUtil().splitBuffer(buffer, 11, 4).isEmpty());

        String tmp = FileUtil.createTmpDir(RuntimeEnvironment.getApplication());
        assertTrue(tmp.endsWith(FileUtil.TTS_SAMPLE_DIR) && FileUtil.fileCanRead(tmp));
    }
}
