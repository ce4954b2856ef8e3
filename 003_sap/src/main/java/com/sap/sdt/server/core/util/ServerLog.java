/*
 * Writes prefixed server messages through class-wide static state. out and err go to the log file
 * opened by setLogFile, or to the console when none is open, while stdout and stderr always use
 * the console. Error variants insert ERROR: after the prefix, and the quiet flag silences stdout
 * and out but never the error methods.
 */
package com.sap.sdt.server.core.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Class logging out general messages
 */
public class ServerLog
{
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/util/ServerLog.java#2 $";

    private static boolean quiet = false;
    private static String prefix = "SDTServer> ";
    private static PrintWriter printer = null;

    /**
     * printer is static, so finalizing any instance closes the shared log, and later out and err
     * calls fall back to the console.
     */
    protected void finalize() {

        if (printer != null) {

            printer.close();
            printer = null;
        }
    }


    /**
     * Sets the file where the log messages will be stored.
     *
     * @param path Path of the log file
     * @return Error message (if appropriate)
     */
    public static String setLogFile(String path) {

        // Closes any earlier log, then opens the file in append mode with auto-flush and writes a
        // start banner. Returns null on success, or the error text with printer left null so
        // output goes to the console.
        try	{

            if (printer != null) {

                printer.close();
                printer = null;
            }

            FileWriter writer = new FileWriter(path, true);
            printer = new PrintWriter(writer, true);
            printer.println("\n"+prefix+"New server started at "+Dater.getDateTime()+"\n");

            return null;

        } catch (IOException e) {

            printer = null;
            return "IOException: " + e.getMessage();
        }
    }

    //------------ stdout --------------------------------
    public static void stdout (String message)
    {
        stdout (prefix, message);
    }

    /**
     * The two-argument forms replace the default SDTServer> prefix.
     */
    public static void stdout(String prefix, String message)
    {
        if (quiet)
            return;

        System.out.println (prefix+message);
    }

    public static void stderr(String message)
    {
        stderr (prefix, message);
    }

    public static void stderr (String prefix, String message)
    {
        System.err.println (prefix+"ERROR: "+message);
    }

    //---------------- out -----------------------------------
    public static void out (String message)
    {
        out (prefix, message);
    }

    public static void out (String prefix, String message)
    {
        if (quiet) return;

        String text = prefix+message;

        if (printer != null) {

            printer.println(text);

        } else {

            System.out.println(text);
        }
    }

    //------------ err -----------------------------------
    public static void err (String message)
    {
        err (prefix, message);
    }
    public static void err (String prefix, String message)
    {

        String text = prefix+"ERROR: "+message;

        if (printer != null) {

            printer.println(text);

        } else {

            System.err.println(text);
        }
    }
}
