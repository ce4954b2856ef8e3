package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

/**
 * SapjvmDirectoryException.java
 * 
 * Patch or extract failed because of a problem with a SAPJVM directory.
 */
public class SapjvmDirectoryException extends PatchException {

	/**
	 * Constructor
	 * @param msgKey the key of the message text
	 * @param msgParams the params of the message text
	 */
	public SapjvmDirectoryException(String msgKey, String[] msgParams) {
		super(msgKey, msgParams);
	}

	/**
	 * Constructor with child exception.
	 * @param msgKey the key of the message text
	 * @param msgParams the params of the message text
	 * @param diagException child exception
	 */
	public SapjvmDirectoryException(String msgKey, String[] msgParams, DiagException diagException) {
		super(msgKey, msgParams);
		// Here the cause is added as a child after construction instead of being passed to the
		// superclass constructor.
		this.addChild(diagException);
	}

	/**
	 * Constructor.
	 * @param sapjvm SAPJVM version
	 * @param e cause for this exception
	 * 
	 */
	public SapjvmDirectoryException( String sapjvm, DiagException e) {
		// A null literal as the second argument does not compile, because it matches this overload
		// and the String, String[] overloads.
		super("msg.krn.pat.E018", new String[] {sapjvm}, e);
	}
	/**
	 * SAPJVM directory already exists
	 * @param path SAPJVM path
	 * @param sapjvm SAPJVM version
	 * 
	 */
	public SapjvmDirectoryException( String path, String sapjvm) {
		super("msg.krn.pat.E019", new String[] {path, sapjvm});
	}
	/**
	 * SAPJVM archive did not contain enough files
	 * @param path SAPJVM path
	 * @param numberFiles number of files found
	 * 
	 */
	public SapjvmDirectoryException( String path, int numberFiles) {
		// The count is turned into text by concatenation, so 3 becomes "3".
		super("msg.krn.pat.E021", new String[] {path, ""+numberFiles});
	}

}
