/*
 * Failure event carrying the connector exception that ended a connect, so observers learn the
 * cause without having made the call themselves.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * Connecting to a started tool or the handshake with it failed.
 */
public class MsgFailed extends Msg
{
    public MsgFailed(ToolConnectorException exception)
    {
        super(TYPE_FAILED);
        this.exception = exception;
    }

    public ToolConnectorException getException()
    {
        return exception;
    }

    private final ToolConnectorException exception;
}
