package com.sap.sdt.tools.env;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which will be thrown if the environment variables can't be read.
 */
public class EnvReadException extends DiagException {
	/**
	 * RCS information. 
	 */	 	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/env/EnvReadException.java#1 $" ;

    /**
     * Construct environment read exception.
     */ 
	public EnvReadException(){
		// Carries only the message id, with no message arguments.
		super(MsgIdConstants.MSAP_E001, new String[0]) ;
	}

	/**
	 * Construct environment read exception consisting of a child.
	 * 
	 * @param ex Child exception to be included in this environment read exception
	 */
	public EnvReadException(DiagException ex){
		// Keeps the same message id and attaches the cause as a child so the underlying diagnostic
		// is not lost.
		super(MsgIdConstants.MSAP_E001, new String[0]) ;
		addChild(ex) ;
	}
	
}
