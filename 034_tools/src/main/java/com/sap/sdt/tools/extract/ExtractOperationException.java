/*
 * Base exception for failed extract operations, identified by a message id with parameters.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.util.diag.DiagException;

public class ExtractOperationException extends OperationException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/ExtractOperationException.java#1 $";

    public ExtractOperationException() {}

    public ExtractOperationException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }
    
    /**
     * The DiagException is attached as a child.
     */
    public ExtractOperationException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        addChild(de);
    }
    
    /**
     * A general Throwable is passed to the superclass constructor together with the message.
     */
    public ExtractOperationException(String msgID, String[] msgParams, Throwable throwable) {
        super(msgID, msgParams, throwable);
    }
}
