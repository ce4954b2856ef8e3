/*
 * Build exception for setting up an external process; constructors pass a message id and optional
 * arguments to BuildException, and those given a DiagException attach it afterwards.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for the construction of an external process.
 */
public class ExtProcessBuildException extends BuildException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessBuildException.java#1 $";
	
	public ExtProcessBuildException() {		
	}

	public ExtProcessBuildException(String msgID)  {
		super(msgID,(String[])null);
	}

	public ExtProcessBuildException(String msgID, String[] strArray)  {
		super(msgID,strArray);
	}

	public ExtProcessBuildException(String msgID, DiagException diagExp)  {
		super(msgID,(String[])null);
		// The cause is added with addChild, not passed to super, so it is linked as a child
		// diagnostic of this exception.
		addChild(diagExp);		
	}

	public ExtProcessBuildException(String msgID, String[] strArray, DiagException diagExp)  {
		super(msgID,strArray);
		addChild(diagExp);		
	}	
}
