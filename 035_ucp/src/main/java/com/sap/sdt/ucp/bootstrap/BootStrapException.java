package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.util.diag.DiagException;

/**
 * Abstract super class for all exceptions thrown in bootstrapping.
 */
public abstract class BootStrapException extends DiagException implements MsgIdConstants {
    /** The RCS Id of the component. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/bootstrap/BootStrapException.java#1 $";
    /**
     * Constructor of class BootStrapException.
     */
    public BootStrapException() {
        // The message can be set later, as BootStrapExecuteException does.
        super();
    }
    /**
     * Constructor of class BootStrapException.
     * @param msgID the message ID
     * @param msgParams the message parameters
     */
    public BootStrapException(String msgID, String[] msgParams) {
        // The message ID and parameters are passed unchanged to DiagException.
        super(msgID, msgParams);
    }

}
