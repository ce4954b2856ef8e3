package com.sap.sdt.krn.pat;

/**
 * Handler for the host control patch. You can extract, check and activate a package and you can undo the extraction.
 */
public interface HostctrlPatcherIF extends PatchInfoProviderIF {

		/**
		 * We unpack the archive.
		 * @throws HostctrlExtractException - if the archive cannot be extracted for any reason.
		 */
		public void extract() throws HostctrlExtractException;
		
		/**
		 * We check the installed host control and whether it matches the extracted one.
		 * @throws HostctrlCheckException
		 */
		public void check() throws HostctrlCheckException;

	    /**
	     * Once extracted, everything goes into action.
	     * @throws HostctrlExecuteException for all kinds of things that can go wrong while patching
	     */
	    public void execute() throws HostctrlExecuteException ;
	    
	    /**
	     * This method undoes all that extract has done.
	     * @throws HostctrlExtractException for all kinds of things that can go wrong while un-extracting.
	     */
	    public void undoExtract() throws HostctrlExtractException;

	    /**
	     * @return The number of progress items for extract
	     */
		public int getNumberItemsToExtract();

		/**
		 * @return The number of progress items for check
		 */
		public int getNumberItemsToCheck();

		/**
		 * @return The number of progress items for execute
		 */
		public int getNumberItemsToExecute();

		/**
		 * Do any post actions. 
		 * @throws CleanupException on any issues
		 */
		public void cleanup() throws CleanupException;

}
