package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

/**
 * PhaseContextException - thrown if phase context initialization failed.
 */
public class PhaseContextException extends PhaseException {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseContextException.java#1 $";

    /**
     * Construct the PhaseContextException by the given DiagException.
     * @param e the base exception
     */
    public PhaseContextException(DiagException e) {
        // The literal equals MsgIdConstants.DPHASE0009 and must follow it. The cause is attached
        // as a child, not as a Throwable cause.
        setDiagMessage("msg.phase.D009");
        addChild(e);
    }

    /**
     * Construct the PhaseContextException with the given message id.
     * @param msgId the msgId of the message
     */
    public PhaseContextException(String msgId) {
        // The cast passes a null parameter array to the varargs constructor, not an array holding
        // one null.
        super(msgId, (String[]) null);
    }
}
