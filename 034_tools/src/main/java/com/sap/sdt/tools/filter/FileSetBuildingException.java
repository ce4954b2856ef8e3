package com.sap.sdt.tools.filter;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception indicating that an error occurred while building
 * a file set.
 *  
 */
public class FileSetBuildingException extends DiagException {
	
    /**
     * RCSINFO
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FileSetBuildingException.java#1 $"; //$NON-NLS-1$
 
	
	/**
	 * Creates a new instance of the exception without a detailed message.
	 */
	public FileSetBuildingException() {
		super();
	}
	
	/**
	 * Creates a new instance of the exception with the specified detailed
	 * message.
	 */
	public FileSetBuildingException(String msgID, String[] msgParams) {
		// msgID is a message ID such as MSG_FILESET_01, not the message text.
		super(msgID, msgParams);
	}

	
	/**
	 * Creates a new instance of the exception with the given arguments.  The 
	 * exception becomes the child of this exception.
	 * 
	 * @param msgID
	 *            The ID of the detailed message string. Must not be <code>null</code>.
	 * @param msgParams
	 *            The parameters for the detailed message string. May be
	 *            <code>null</code> if the message contains no parameters.
	 * @param de
	 *            An exception that will become a child of the this exception. Must
	 *            not be <code>null</code>.
	 */
	public FileSetBuildingException(String msgID, String[] msgParams, DiagException de) {
		super(msgID, msgParams);
		// The cause is attached as a child, so its diagnostics travel with this exception.
		addChild(de);
	}

}
