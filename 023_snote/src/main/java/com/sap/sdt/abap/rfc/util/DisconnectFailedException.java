/*
 * Reports a failed disconnect of an RFC connection as a DiagException with message MABAPRFC_E004
 * naming the system.
 */
package com.sap.sdt.abap.rfc.util;

import com.sap.sdt.abap.rfc.batch.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the RFC connection to an ABAP system cannot be closed.
 */
public class DisconnectFailedException extends DiagException implements MsgIdConstants
{
    /**
     * @param systemId SID of the system
     * @param cause the JCo failure
     */
    public DisconnectFailedException(String systemId, Throwable cause)
    {
        super(MABAPRFC_E004, new String[] {systemId}, cause);
    }
}
