/*
 * Helpers for file setup: copying an asset to a path, creating directories, choosing a writable
 * sample directory and checking readability. createTmpDir relies on makeDir, trying the external
 * storage root first and then the app's own external files directory.
 */
package com.realsil.sdk.tts.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static final String TTS_SAMPLE_DIR = "rtkTts";

    public static void copyFromAssets(AssetManager am, String assetDir, String dir,
                                      boolean overwrite) throws IOException {
        File file = new File(dir);
        // The condition reduces to overwrite or a missing target, so an existing file is kept
        // unless overwrite is true.
        if (overwrite || (!overwrite && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;

            try {
                is = am.open(assetDir);
                fos = new FileOutputStream(dir);
                byte[] buffer = new byte[1024];
                int c;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((c = is.read(buffer, 0, buffer.length)) >= 0) {
                    fos.write(buffer, 0, c);
                }
            } finally {
                // Nested finally blocks close the input stream even when closing the output stream
                // throws.
                try {
                    if (null != fos) {
                        fos.close();
                    }
                } finally {
                    if (null != is) {
                        is.close();
                    }
                }
            }
        }

    }

    public static boolean makeDir(String dir) {
        File file = new File(dir);
        // An existing path returns true without creating anything; otherwise the result of mkdirs
        // is returned.
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    public static String createTmpDir(Context context) {
        String sampleDir = Environment.getExternalStorageDirectory().toString()
                + "/" + TTS_SAMPLE_DIR;
        if (!makeDir(sampleDir)) {
            // Fallback when the external root cannot be created. If this also fails, a
            // RuntimeException is thrown rather than returning a path.
            sampleDir = context.getExternalFilesDir(TTS_SAMPLE_DIR).getAbsolutePath();
            if (!makeDir(sampleDir)) {
                throw new RuntimeException("create model resources dir failed :" + sampleDir);
            }
        }

        return sampleDir;
    }

    public static boolean fileCanRead(String file) {
        return new File(file).canRead();
    }
}
