/*
 * Execution failure of an external process, always built from a message id and argument array; the
 * second constructor also attaches the given DiagException as a child.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the execution of an external process.
 */
public class ExtProcessExecutionException extends ExtProcessOperationException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessExecutionException.java#1 $";
	
	public ExtProcessExecutionException(String msgID, String[] strArray)  {
		super(msgID,strArray);
	}

	public ExtProcessExecutionException(String msgID, String[] strArray, DiagException diagExp)  {
		super(msgID,strArray);
		addChild(diagExp);		
	}	
}
