/*
 * Appends time-stamped lines to a log file and a trace file, opening and closing the file for
 * every line. Until a directory is set, lines meant for it are dropped silently. All public
 * methods synchronize on the class, so concurrent lines are written whole, one after another.
 */
package com.sap.sdt.slconvenienceapi.trace.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log and trace of the landscape directory convenience API: lines are appended to slconvenience.log
 * in the log directory and slconvenience.trc in the trace directory, once these are set.
 */
public final class Logger {

    /**
     * Only ever set to false in this class, so isDebug returns false unless another class changes
     * it.
     */
    private static boolean debug = false;
    private static File logDirectory = null;
    private static File traceDirectory = null;

    private Logger() {
    }

    /** Traces only what is needed to follow the reading of models (no debug details). */
    public static synchronized void setDefaultSeverity() {
        debug = false;
    }

    public static synchronized void setLogDirectory(File directory) {
        logDirectory = directory;
    }

    public static synchronized void setTraceDirectory(File directory) {
        traceDirectory = directory;
    }

    /** Writes a line to the log. */
    public static synchronized void log(String line) {
        append(logDirectory, "slconvenience.log", line);
    }

    /** Writes a line to the trace. */
    public static synchronized void trace(String line) {
        append(traceDirectory, "slconvenience.trc", line);
    }

    public static synchronized boolean isDebug() {
        return debug;
    }

    private static void append(File dir, String name, String line) {
        // A null directory drops the line; this is the state before the setters are called.
        if (dir == null) {
            return;
        }
        try {
            // The directory is created on demand; if that fails, opening the file throws an
            // IOException, which is ignored below.
            dir.mkdirs();
            // Append mode keeps earlier lines; the file is created on the first write.
            Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), "UTF-8");
            try {
                // Each line is the local time in the given pattern, a space, the text and the
                // platform line separator.
                w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line
                    + System.getProperty("line.separator"));
            } finally {
                w.close();
            }
        } catch (IOException e) {
            // log and trace are informational only
        }
    }
}
