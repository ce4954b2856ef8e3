package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.util.diag.DiagException;

/**
 * <p>
 * Exception thrown when something fails during the execution of a
 * FileSystemOperation.
 * </p>
 */
public class FsoExecutionException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsoExecutionException.java#1 $";

    public FsoExecutionException() {
        // nothing to do yet.
    }
    
    public FsoExecutionException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    
    public FsoExecutionException( String msgID, String[] msgParams, DiagException cause) {
	super( msgID, msgParams );
	// The cause is attached as a child diagnostic through addChild and is not passed to the
	// superclass constructor.
	addChild( cause );
    }
}
