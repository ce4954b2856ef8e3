package com.sap.sdt.server.ext.r3up.adapter;

import com.sap.sdt.server.core.util.Dater;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Provide general logging functionality.
 * <p>
 * By default, all output will go to stdout.
 * Alternatively a file may be specified to redirect output into.
 * <p>
 * A prefix is put in front of any output string.
 * By default the prefix is "GuiEngine> ".
 * <p>
 * Output of the stderr methods will always go to stderr.
 * It will not be sent to a log file.
 */

public class EngineLog
{
	/*
	 * The prefix is needed to recognize output printed by the engine.
	 */
	
	/**
	 * Disable all engine output?
	 */
    private static boolean quiet = false;
    
    /**
	 * Prefix for all engine log messages.
     */
    private static String prefix = "GuiEngine> ";

	/**
	 * Stream to redirect log output into.
	 */
	private static PrintWriter printer = null;

	/**
	 * Closes the log file when an instance is finalized.
	 */
	protected void finalize() 
	{
		// The printer is static, so finalizing any instance closes the log used by all callers;
		// later output falls back to the console.
		if ( printer != null ) 
		{
			printer.close();
			printer = null;
		}
	}

    /**
	 * Set file to redirect subsequent output into.
 	 * 
 	 * A formerly set log file will be closed before.
	 * 
	 * @param file Name of log file.
	 * @return Returns null on success, a reason if something went wrong.
	 */
	public static String setLogFile(String file) 
	{
		FileWriter writer;

		try 
		{
			// A previous log is closed first; if opening the new one fails, no file stays open and
			// output goes back to the console.
			if ( printer != null ) 
			{
				printer.close();
				printer = null;
			}

			// Append mode keeps earlier logs; autoflush makes each println reach the file at once.
			writer = new FileWriter(file, true);
			printer = new PrintWriter(writer, true);
			// Every successful call writes this start header, even when the same file is reopened.
			printer.println("\n" + prefix + "New server started at " + Dater.getDateTime() + "\n");

		} 
		catch (IOException exception) 
		{
			printer = null;
			// The caller gets the reason as text; a null return from this method means success.
			return "IOException: " + exception.getMessage( );
		}

		return null;
	}

    /**
     * Output <i>message</i>.
     * <p>
     * The method adds the default prefix using a call to
     * {@link #stdout(String, String)}.
     * Output will be send to stdout.
     * <p>
     * Output will not be send to a file.
     * If a file is defined for output messages the method {@link #out(java.lang.String)}
     * should be used.
     * 
     * @param message Message to print, prefix will be added.
     */
    public static void stdout(String message) 
    {
		stdout(prefix, message);
    }

    /**
     * Output <i>message</i> with <i>prefix</i> to stdout.
     * <p>
     * @param prefix Prefix to output.
     * @param message Message to print, prefix will be added.
     */
    public static void stdout(String prefix, String message) 
    {
		// The quiet flag silences stdout and out, but not stderr or err.
		if (quiet)
		    return;
		System.out.println(prefix + message);
    }

    /**
     * Error on stderr.
     * 
     * @param message Message to print, implicit prefix will be added.
     */
    public static void stderr(String message) 
    {
		stderr(prefix, message);
	}

    /**
     * Error on stderr.
     * <p>
     * Note that this function is like {@link #err(java.lang.String, java.lang.String)}
     * but output is never sent to a file.
     * 
     * @param prefix Prefix to output.
     * @param message Message to print.
     */
    public static void stderr(String prefix, String message)
    {
		// Ignores both quiet and the log file; always goes to stderr.
		System.err.println(prefix + "ERROR: " + message);
    }

    /**
     * Output <i>message</i>.
     * <p>
     * The method adds the default prefix using a call to
     * {@link #out(String, String)}.
     * If no file is associated with this class output will be
     * send to stdout if a file is associated output will be send
     * to this file.
     * <p>
     * The use of {@link #setLogFile(String)} has an impact on this method.
     * <p>
     * 
     * @param message Message to print, prefix will be added.
     */
    public static void out(String message) 
    {
		out(prefix, message);
    }

    /**
     * Output <i>message</i> with <i>prefix</i>.
     * <p>
     * If no file is associated with this class output will be
     * send to stdout if a file is associated output will be send
     * to this file.
     * <p>
     * The use of {@link #setLogFile(String)} has an impact on this method.
     * <p>
     * 
     * @param prefix Prefix to output.
     * @param message Message to print, prefix will be added.
     */
    public static void out(String prefix, String message) 
    {
	    if (quiet)
			return;
	    String msg = prefix + message;
		// Goes to the log file when one is open, otherwise to stdout.
		if (printer != null)
		    printer.println(msg);
		else
		    System.out.println(msg);
    }

    /**
     * Error output.
     * 
     * This function calls {@link #err(java.lang.String, java.lang.String)}
     * with the default prefix.
     * 
     * @param message Message to print, implicit prefix will be added.
     */
    public static void err(String message) 
    {
		err(prefix, message);
	}

    /**
     * Error output.
     * <p>
     * A preceding "ERROR: " is added to output messages.
     * If a file is associated with this class output will be send
     * to this file, otherwise to stderr.
     * <p>
     * 
     * @param prefix Prefix to output.
     * @param message Message to print.
     */
    public static void err(String prefix, String message)
    {
	    String msg = prefix + "ERROR: " + message;
		// Unlike out, this ignores quiet; it goes to the log file when one is open, otherwise to
		// stderr.
		if (printer != null)
		    printer.println(msg);
		else
		    System.err.println(msg);
    }
}
