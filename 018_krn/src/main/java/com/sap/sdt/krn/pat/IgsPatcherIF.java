/*
 * Declares a patch step that can extract items, check them, execute them, undo the extraction and
 * clean up, and reports how many items each of these phases handles.
 */
package com.sap.sdt.krn.pat;

public interface IgsPatcherIF extends PatchInfoProviderIF
{
	public void cleanup() throws CleanupException;
	
	public void extract() throws IgsExtractException;
	
	public void check() throws IgsCheckException;
	
	public void execute() throws IgsExecuteException;
	
	public void undoExtract() throws IgsExtractException;
	
	public int getNumberItemsToExtract();
	
	public int getNumberItemsToCheck();
	
	public int getNumberItemsToExecute();
}
