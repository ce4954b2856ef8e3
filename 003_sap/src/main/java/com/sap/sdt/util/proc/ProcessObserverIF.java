package com.sap.sdt.util.proc;

/**
 * Interface for weak asynchron mode.
 * 
 *
 */
public interface ProcessObserverIF
{

	/**
	 * Called when process is finished
	 * @param exitCode Exitcode of the process
	 */
	public void finished(int exitCode);
}
