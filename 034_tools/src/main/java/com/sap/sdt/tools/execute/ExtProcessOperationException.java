/*
 * Operation exception for external process operations and base of ExtProcessExecutionException;
 * constructors forward message id and arguments to OperationException, and the three-argument form
 * attaches a DiagException as child.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for ext process operations.
 */
public class ExtProcessOperationException
    extends OperationException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessOperationException.java#1 $";
	
    /**
     * Relies on the no-argument OperationException constructor and sets no message id.
     */
    public ExtProcessOperationException() {		
    }

    public ExtProcessOperationException(
        String msgID,
        String[] strArray)  {
        super(msgID,strArray);
    }

    public ExtProcessOperationException(
        String msgID,
        String[] strArray,
        DiagException diagExp)  {
        super(msgID,strArray);
        addChild(diagExp);        
    }    
}
