package com.sap.sdt.ucp.communication;

/**
 * Is thrown if the ScheduleServer has a too high version.
 *
 */
class VersTooHighException extends ConnectionException {

    /**
     * Constructor
     * @param servVers versions of ScheduleServer
     * @param versTool versions of Toolkit
     */
    VersTooHighException(String servVers, String versTool) {
        super();
        // Server version first, then toolkit version, the same order as in VersTooLowException;
        // only the message key differs.
        setDiagMessage("msg.communication.0005",
                servVers, versTool);
    }
    //--------------------------------------------------------------------------
}
