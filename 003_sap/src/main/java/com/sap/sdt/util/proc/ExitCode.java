package com.sap.sdt.util.proc;

/**
 * An ExitCode represents the exit code of a process.
 *
 */
class ExitCode
{
	/** Default constructor */
	ExitCode()
	{
	}
	
	/**
	 * Sets return code.
	 * Normaly this is done when a process finished.
	 * 
	 * @param rC the return code.
	 */
	void setRC(int rC)
	{
		this.rC = rC;		
	}
	
	/**
	 * Gets return code. 
	 * @return return code.
	 */
	int getRC()
	{
		// Stays 0 until setRC is called, so reading it before the process ends gives 0.
		return rC;
	}
	/**
	 * Indicates whether timeout occured while waiting for process.
	 * @return true if the process timed out
	 */
	boolean isTimeout()
	{
		return isTimeout;
	}
	/**
	 * Sets whether the process timed out.
	 * @param isTimeout true if the process timed out
	 */
	void setTimeout(boolean isTimeout)
	{
		// Process.kill sets this, so a manual kill reads the same as a timeout.
		this.isTimeout = isTimeout;
	}
	
	/** Return code of Exitcode */
	private int rC;
	/** Flag to indicate process timed out */
	private boolean isTimeout = false;

}
