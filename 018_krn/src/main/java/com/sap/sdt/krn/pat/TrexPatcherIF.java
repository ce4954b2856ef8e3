/*
 * Contract for a TREX patcher: extract, check and execute run in order, undoExtract and cleanup
 * remove extracted content, and the three counts size each phase's progress.
 */
package com.sap.sdt.krn.pat;

public interface TrexPatcherIF extends InstanceRestarterIF
{
	public void cleanup() throws CleanupException;

	public void extract() throws TrexExtractException;
  
	public void check() throws TrexCheckException;
  
	public void execute() throws TrexExecuteException;

	public void installTrexControl(String username, String password)
		throws TrexControlInstallationFailedException;

	public void undoExtract() throws TrexExtractException;
  
	public int getNumberItemsToExtract();

	public int getNumberItemsToCheck();
	
	public int getNumberItemsToExecute();
}
