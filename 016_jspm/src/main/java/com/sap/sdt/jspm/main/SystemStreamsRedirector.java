package com.sap.sdt.jspm.main;

import java.io.PrintStream;

/**
 * This class redirects all Java's system session streams (System.out and
 * System.err) to a common file. 
 * 
 *
 */
public class SystemStreamsRedirector 
{
    
    /**
     * This operation redirects all system streams (System.out and System.err)
     * to the given stream.
     * 
     * @param printStream  The stream where system out and err will be redirected.
     */
	public void redirectSystemStreams(PrintStream printStream)
	{
    	// System.out and System.err share one stream, so their lines interleave in write order in
    	// a single file.
    	System.setOut(printStream);
    	System.setErr(printStream);
    }
    
}
