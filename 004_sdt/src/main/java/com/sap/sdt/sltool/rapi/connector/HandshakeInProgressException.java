/*
 * Refuses a connect or start while a handshake is running; the message names the tool taken from
 * the given settings.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * A connect or start was requested while another one is still connecting to the tool.
 */
public class HandshakeInProgressException extends ToolConnectorException
{
    private static final long serialVersionUID = 4419066946781523262L;

    HandshakeInProgressException(ToolInfo info)
    {
        super(MsgIdConstants.MTOOLCONN0004, new String[] { info.getToolName() });
    }
}
