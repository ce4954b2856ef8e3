package com.sap.sdt.tools.env;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which will be thrown if it is not possible to supply information about the SAP system.
 */
public class SapSystemPropertyException extends DiagException {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/SapSystemPropertyException.java#1 $" ;

    /**
     * Construct SAP system property exception.
     */ 
	public SapSystemPropertyException(){
		// Carries only the message id, with no message arguments.
		super(MsgIdConstants.MSAP_E002, new String[0]) ;
	}

	/**
	 * Construct SAP system property exception containing a child.
	 * 
	 * @param ex child exception to be included
	 */
	public SapSystemPropertyException(DiagException ex){
		// Keeps the same message id and attaches the cause as a child so the underlying diagnostic
		// is not lost.
		super(MsgIdConstants.MSAP_E002, new String[0]) ;
		addChild(ex) ;
	}
	
}
