package com.sap.sdt.ucp.bootstrap;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown if the execution of a bootstrap fails.
 */
public class BootStrapExecuteException extends BootStrapException {
    /** The RCS Id of the component. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/bootstrap/BootStrapExecuteException.java#1 $";
    /**
     * Constructor for BootStrapExecuteException.
     * @param diagEx the source exception, added as child
     */
    public BootStrapExecuteException(DiagException diagEx) {
        // The DiagException is kept as a child, so its own messages stay under E001.
        setDiagMessage("msg.ucp.bootstrap.E001");
        addChild(diagEx);
    }
    
    /**
     * Creates a BootStrapExecuteException for the given exception.
     * @param ex the source exception
     */
    public BootStrapExecuteException(Exception ex) {
        String text = ex.getMessage();
        // Other exceptions are flattened: only their message text goes into E001, or the class
        // name when the message is null. The original exception is not attached.
        setDiagMessage("msg.ucp.bootstrap.E001", (text == null ? ex.getClass().getName() : text));
    }

}
