package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

/**
 * PhaseException.
 * This is a notification exception, it informs the user that something
 * went wrong with the step invocation
 */
public class PhaseException extends DiagException implements MsgIdConstants {
    /**
     * Implementing MsgIdConstants lets this class and its subclasses name message keys
     * unqualified, as PhaseParameterException does with DPHASE0002 to DPHASE0004.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseException.java#1 $";

    /**
     * Creates an exception without a diag message.<br>
     */
    public PhaseException() {
        super();
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * @param msgId
     *      the msgId of the message
     */
    public PhaseException(final String msgId) {
        // An empty parameter array is passed, never null.
        super(msgId, new String[0]);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * @param msgId
     *      the msgId of the message
     * @param msgParams
     *      the parameters of the message
     */
    public PhaseException(final String msgId, final String... msgParams) {
        super(msgId, msgParams);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with a child exception <br>
     * @param msgId
     *      the msgId of the message
     * @param e
     *      the DiagException added as child
     */
    public PhaseException(final String msgId, DiagException e) {
        // The DiagException becomes a child of this exception, not its Throwable cause; the
        // Throwable overload below sets a cause instead.
        this(msgId);
        addChild(e);
    }

    /**
     * Creates a parametered exception with the specified diag message.<br>
     * and with a cause <br>
     * @param msgId
     *      the msgId of the message
     * @param e
     *      the Throwable causing this exception
     */
    public PhaseException(final String msgId, Throwable e) {
        super(msgId, e);
    }

    /**
     * Creates a parametered exception with the specified diag message (array of message parameters).<br>
     * and with a child exception <br>
     * @param msgId
     *      the msgId of the message
     * @param msgParams
     *      the parameters of the message
     * @param e
     *      the DiagException added as child
     */
    public PhaseException(final String msgId, String[] msgParams, DiagException e) {
        // The array goes as is to the varargs constructor, so a null msgParams stays null.
        this(msgId, msgParams);
        addChild(e);
    }
}
