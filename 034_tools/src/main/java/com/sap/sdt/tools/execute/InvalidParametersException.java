/*
 * Build exception for invalid parameters, layered on ExecuteOperationBuildException; message id
 * and arguments go up the chain, and a given DiagException is added as a child.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.util.diag.DiagException;

public class InvalidParametersException extends ExecuteOperationBuildException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/InvalidParametersException.java#1 $";
	
	public InvalidParametersException() {		
	}

	public InvalidParametersException(String msgID)  {
		super(msgID);
	}

	public InvalidParametersException(String msgID, String[] strArray)  {
		super(msgID,strArray);
	}

	public InvalidParametersException(String msgID, DiagException diagExp)  {
		// Calls the single-argument parent constructor, which passes no message arguments, before
		// attaching the cause.
		super(msgID);
		addChild(diagExp);		
	}

	public InvalidParametersException(String msgID, String[] strArray, DiagException diagExp)  {
		super(msgID,strArray);
		addChild(diagExp);		
	}	
}
