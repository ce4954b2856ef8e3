/*
 * Exception for a failed tool handshake: the underlying diagnostic error is attached as child and
 * the message is set to the handshake-failure message id.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.util.diag.DiagException;

/**
 * The handshake with the tool failed; the cause is kept as child.
 */
public class HandshakeFailedException extends ToolConnectorException
{
    private static final long serialVersionUID = -2883436640164270567L;

    public HandshakeFailedException(DiagException diagE)
    {
        addChild(diagE);
        setDiagMessage(MsgIdConstants.MTOOLCONN0003);
    }
}
