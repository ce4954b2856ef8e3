package com.sap.sdt.exec;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * This exception indicates that an error occurred while initializing the internal executor.
 */
public class InitExecutorException extends SDTExecutionException  {

	/**
	 * Creates the InitExecutorException exception.
	 * 
	 * @param reqListId
	 *            The id of the request list.
	 * @param e
	 *            The underlying exception.
	 */
	InitExecutorException(String reqListId, DiagException e) {
		// The request list id is the only parameter of MSRV_E001, and e is chained as the previous
		// exception.
		super(MSRV_E001, new String[] {reqListId}, e);
	}
	
	/**
	 * Creates the InitExecutorException exception.
	 * 
	 * @param xmlFile
	 *            The request list XML file.
	 * @param e
	 *            The underlying exception.
	 */
	InitExecutorException(File xmlFile, DiagException e) {
		// Same message as the id variant, but the parameter is the file's absolute path, so
		// xmlFile must not be null.
		super(MSRV_E001, new String[] {xmlFile.getAbsolutePath()}, e);
	}

}
