/*
 * Build exception holding a message id, optional message arguments and an optional DiagException,
 * which is attached as a child once the superclass constructor has run.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.diag.DiagException;

public class ExecuteOperationBuildException extends BuildException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExecuteOperationBuildException.java#1 $";
	
	public ExecuteOperationBuildException() {		
	}

	public ExecuteOperationBuildException(String msgID)  {
		// The cast picks the BuildException constructor that takes a String array, and passes no
		// message arguments.
		super(msgID,(String[])null);
	}

	public ExecuteOperationBuildException(String msgID, String[] strArray)  {
		super(msgID,strArray);
	}

	public ExecuteOperationBuildException(String msgID, DiagException diagExp)  {
		super(msgID,(String[])null);
		addChild(diagExp);		
	}

	public ExecuteOperationBuildException(String msgID, String[] strArray, DiagException diagExp)  {
		super(msgID,strArray);
		addChild(diagExp);		
	}	
}
