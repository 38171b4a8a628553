/* Stand-in for the Airoha logger library (not served by any registry). */
package com.airoha.liblogger;

import com.airoha.liblogger.printer.FilePrinter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends log lines to its printers; level 0 logs everything, 1 debug and above. */
public class AirohaLogger {

    public static final int DEBUG = 1;

    private static final AirohaLogger INSTANCE = new AirohaLogger();

    private final List<FilePrinter> printers = new CopyOnWriteArrayList<>();
    private volatile int logLevel = DEBUG;

    public static AirohaLogger getInstance() {
        return INSTANCE;
    }

    public void addPrinter(FilePrinter printer) {
        printers.add(printer);
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void d(String tag, String msg) {
        if (logLevel <= DEBUG) {
            for (FilePrinter printer : printers) {
                printer.print("D", tag, msg);
            }
        }
    }
}
