/*
 * Static switches that gate diagnostic output to standard error: a numeric threshold filters print
 * calls, and a trace flag lets trace report its calling stack frame. Both settings are static, so
 * they are shared by every caller in the JVM.
 */
package com.sap.sdt.server.ext.r3up.adapter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

public class Debug implements DebugConstants
{
	private static int     level = DEFAULTLEVEL;
	private static boolean traceMode = false;

	public static void toggleTraceMode()
	{
		traceMode = !traceMode;
		return;
	}

	public static boolean getTraceMode()
	{
		return traceMode;
	}

	/**
	 * Returns the previous flag so a caller can restore it after a temporary change.
	 */
	public static boolean setTraceMode(boolean val)
	{
		boolean temp;

		temp = traceMode;
		traceMode = val;
		return temp;
	}

	public static void setLevel(int val)
	{
		level = val;
		return;
	}

	public static int getLevel()
	{
		return level;
	}

	public static void print(int val, String txt)
	{
		// A message shows only when its value is at least the threshold: with the default 40,
		// print(35, ...) is dropped and print(40, ...) is shown.
		if ( level <= val )
		{
			System.err.println( txt );
		}

		return;
	}

	public static void trace()
	{
		StringWriter swriter;
		PrintWriter pwriter;
		Throwable throwable;
		StringTokenizer tokens;
		String buffer;
		
		if ( traceMode )
		{
			swriter = new StringWriter();
			pwriter = new PrintWriter(swriter);
			throwable = new Throwable();
			throwable.printStackTrace( pwriter );
			// skip the exception line and the frame of this method, print the caller
			tokens = new StringTokenizer( swriter.toString( ), "\n" );
			if (tokens.hasMoreTokens()) tokens.nextToken();
			if (tokens.hasMoreTokens()) tokens.nextToken();
			if (tokens.hasMoreTokens())
			{
				buffer = tokens.nextToken();
				System.err.println( "trace> " + buffer );
			}
		}

		return;
	}
}
