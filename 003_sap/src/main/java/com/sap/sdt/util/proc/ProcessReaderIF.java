package com.sap.sdt.util.proc;

/**
 * Processes the output of a process as it is generated instead of
 * attempting to read all the data from the process at once.  This is
 * useful for processes that generate so much data to stderr or stdout
 * that buffering the data would exhaust available memory.
 * <p>
 * Objects implementing this interface receive output to stderr or stdout
 * as it is generated.  The get() method can be implemented for special
 * purpose functionality, such as creating a String array of the output
 * for later use.  As a security precaution, any of the ProcessManager
 * .execute() methods will not return until all this data has been processed.
 * The closed() method is of particular importance here because it signals that
 * the last data has been passed to get().
 * <p>
 * You could implement this interface in the following way to capture
 * everything that is written to an input stream and store it in a
 * string buffer:

<p><code><pre>

public class PrintToStringBuffer 
	implements ProcessReaderIF
{
	
	private StringBuffer strBuf = new StringBuffer();
	
	public String get()
	{
		return strBuf.toString();	
	}
	
	public void get( String output ) 
	{
		strBuf.append( output );
		strBuf.append( "\n" );
	}
	 
	public void closed() {}
}

</pre></code>
 * <p>
 * NOTE: get() must not use any ProcessManager functions without provoking
 * deadlock.
 *
 */
public interface ProcessReaderIF
{
    /**
     * Implementations receive chunks, not lines: get may be called with part of a line or several
     * lines. It is called on the reader thread, and closed follows the last get exactly once, even
     * after a read error.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/proc/ProcessReaderIF.java#1 $";

    /**
     * Receives the stderror and stdout output of a process if a 
     * ProcessReaderIF was given to the process management function.  
     * @param    line Output from a process.
     */
    public void get( String line );
    
    /**
     * Called when the input stream has been closed and no more output
     * will be passed to get().<p>
     */
    public void closed();
}
