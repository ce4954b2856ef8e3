package com.sap.sdt.server.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Super class for all debuggable classes. Use to print a string using print().
 * Default level is fairly high, so only messages of a high enough level are printed.
 */
public class Debug implements DebugConstants
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/Debug.java#2 $";

    //--- data -------------------------------

    /** Smaller is more output... */
    private static int level = DEFAULTLEVEL;

    /** Additional output of trace mode */
    private static boolean traceMode = false;

    /**
     * Toggle trace mode, which enables method <code>trace()</code> to print out
     * the line of the method that called it.
     */
    public static void toggleTraceMode() {

        traceMode = !traceMode;
    }

    /**
     * Get currently set trace mode (see {@link #toggleTraceMode()}).
     */
    public static boolean getTraceMode() {

        return traceMode;
    }

    /**
     * Set trace mode
     * @param mode
     * @return the previous set trace mode
     */
    public static boolean setTraceMode(boolean mode) {

        // The previous mode is returned so that a caller can restore it afterwards.
        boolean temp = traceMode;
        traceMode = mode;
        return temp;
    }

    /**
     * Sets the debug level
     * @param debugLevel The level to be used.
     */
    public static void setLevel (int debugLevel)
    {
        level = debugLevel;
    }


    /**
     * Gets the debug level
     * @return debugLevel the level
     */
    public static int getLevel ()
    {
        return level;
    }


    /**
     * Conditional printout
     * @param debugLevel The level at which to print the text
     * @param text Actual text to print
     */
    public static void print (int debugLevel, String text)
    {
        // For example, level 20 prints GUI (20) and SERVICE (25) messages but not MENU (15).
        if (level <= debugLevel) {

            System.err.println (text);
        }
    }

    /**
     * Print trace info to std error if trace mode is on
     */
    public static void trace() {

        if (traceMode) {

            StringWriter swriter = new StringWriter();
            PrintWriter pwriter = new PrintWriter(swriter);
            Throwable throwable = new Throwable();
            throwable.printStackTrace(pwriter);
            // Line 1 of the trace is the Throwable header and line 2 is the trace() frame, so the
            // third line is the direct caller. Calling trace() through a wrapper would report the
            // wrapper instead.
            StringTokenizer tokens = new StringTokenizer(swriter.toString(), "\n");
            if (tokens.hasMoreTokens()) {

                tokens.nextToken();
            }
            if (tokens.hasMoreTokens()) {

                tokens.nextToken();
            }
            if (tokens.hasMoreTokens()) {

                String buffer = tokens.nextToken(); // has the classname in it for trace
                System.err.println("trace> "+buffer);
            }
        }
    }
}
