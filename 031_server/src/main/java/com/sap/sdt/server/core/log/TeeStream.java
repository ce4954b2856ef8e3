/*
 * A PrintStream that copies every print, println and write to a file stream and, unless
 * redirected, to the standard stream captured when it was built. ServerLogManager creates one for
 * stdout and one for stderr before installing them with System.setOut and System.setErr, and
 * toggles redirection through setRedirected. Because the standard stream is read in the
 * constructor, it must be created while System.out and System.err still hold the original streams.
 */
package com.sap.sdt.server.core.log;

import java.io.IOException;
import java.io.PrintStream;

class TeeStream extends PrintStream {

    /**
     * STREAM_OUT captures the current System.out and STREAM_ERR the current System.err; any other
     * value throws IOException.
     */
    TeeStream(PrintStream file, int streamType) throws IOException {
        super(file);
        this.file = file;
        switch (streamType) {
        case STREAM_OUT:
            std = System.out;
            break;
        case STREAM_ERR:
            std = System.err;
            break;
        default:
            throw new IOException("illegal stream type " + streamType);
        }
    }

    public boolean checkError() {
        // Reports an error only when the file stream has failed and, unless redirected, the
        // standard stream has failed as well.
        return (file.checkError() && (isRedirected || std.checkError()));
    }

    public void close() {
        // Closes both streams, including the captured standard stream, whatever the redirect mode.
        std.close();
        file.close();
    }

    /**
     * Equality and hashCode both rest on the same pair of wrapped streams, so they stay
     * consistent.
     */
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) { return (false); }
        com.sap.sdt.server.core.log.TeeStream other = (com.sap.sdt.server.core.log.TeeStream) obj;
        return (std.equals(other.std) && file.equals(other.file));
    }

    public void flush() {
        file.flush();
        if (!isRedirected) {
            std.flush();
        }
    }

    public int hashCode() {
        return (file.hashCode() + std.hashCode());
    }

    /**
     * Every overload follows the same pattern: the file is always written first, and the standard
     * stream is written only when not redirected.
     */
    public void print(boolean b) {
        file.print(b);
        if (!isRedirected) { 
            std.print(b);
        }
    }

    public void print(char c) {
        file.print(c);
        if (!isRedirected) {
            std.print(c);
        }
    }

    public void print(char s[]) {
        file.print(s);
        if (!isRedirected) {
            std.print(s);
        }
    }

    public void print(double d) {
        file.print(d);
        if (!isRedirected) {
            std.print(d);
        }
    }

    public void print(float f) {
        file.print(f);
        if (!isRedirected) {
            std.print(f);
        }
    }

    public void print(int i) {
        file.print(i);
        if (!isRedirected) {
            std.print(i);
        }
    }

    public void print(long l) {
        file.print(l);
        if (!isRedirected) {
            std.print(l);
        }
    }

    public void print(Object obj) {
        file.print(obj);
        if (!isRedirected) {
            std.print(obj);
        }
    }

    public void print(String s) {
        file.print(s);
        if (!isRedirected) {
            std.print(s);
        }
    }

    public void println() {
        file.println();
        if (!isRedirected) {
            std.println();
        }
    }

    public void println(boolean x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(char x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(char x[]) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(double x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(float x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(int x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(long x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(Object x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public void println(String x) {
        file.println(x);
        if (!isRedirected) {
            std.println(x);
        }
    }

    public String toString() {
        return (std.toString() + " " + file.toString());
    }

    /**
     * Raw byte writes follow the same rule, so bytes and formatted text reach the same
     * destinations.
     */
    public void write(byte buf[], int off, int len) {
        file.write(buf, off, len);
        if (!isRedirected) {
            std.write(buf, off, len);
        }
    }

    public void write(byte b[]) throws IOException {
        file.write(b);
        if (!isRedirected) {
            std.write(b);
        }
    }

    public void write(int b) {
        file.write(b);
        if (!isRedirected) {
            std.write(b);
        }
    }

    void setRedirected(boolean isRedirected) {
        // Flushes first so output buffered under the old mode is delivered before the mode
        // changes.
        flush();
        this.isRedirected = isRedirected;
    }

    static final int STREAM_OUT = 0;

    static final int STREAM_ERR = 1;

    private PrintStream std = null;

    private PrintStream file = null;

    /**
     * Starts false, but ServerLogManager.init() sets it right after creating the stream.
     */
    private boolean isRedirected = false;
}
