/* Stand-in for the Airoha logger library (not served by any registry). */
package com.airoha.liblogger.printer;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Writes log lines to a new file under the app's files folder, in logs/. */
public class FilePrinter {

    private final Context context;
    private File file;

    public FilePrinter(Context context) {
        this.context = context;
    }

    /** Creates the log file and writes the tags at its top; false when it cannot be written. */
    public boolean init(Map<String, String> tags) {
        File dir = new File(context.getFilesDir(), "logs");
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File candidate = new File(dir, "airoha_" + stamp + ".log");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (Writer writer = new FileWriter(candidate, true)) {
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                writer.write("# " + tag.getKey() + "=" + tag.getValue() + "\n");
            }
        } catch (IOException e) {
            return false;
        }
        file = candidate;
        return true;
    }

    public synchronized void print(String level, String tag, String msg) {
        if (file == null) {
            return;
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            file = null;
        }
    }
}
