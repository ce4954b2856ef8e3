/*
 * Reports bootstrap failures as a DiagException with a message id and parameters, optionally with
 * a cause.
 */
package com.sap.sdt.j2ee.tools.bootstrap;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the Exception thrown by classes of the bootstrap package
 */
public class BootstrapException extends DiagException {

    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/bootstrap/BootstrapException.java#1 $";

    public BootstrapException() {
    }

    public BootstrapException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * The cause is attached with addChild rather than passed to super, so it stays reachable as a
     * child of this exception.
     */
    public BootstrapException(String msgID, String[] msgParams, DiagException de) {
        super(msgID, msgParams);
        addChild(de);
    }
}
