/*
 * Error event wrapping the communication-link exception that broke the connection, under the fixed
 * error type code.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.util.net.CommLinkException;

/**
 * A network error broke the connection to the tool; a closed message follows.
 */
public class MsgError extends Msg
{
    public MsgError(CommLinkException exception)
    {
        super(TYPE_ERROR);
        this.exception = exception;
    }

    public CommLinkException getException()
    {
        return exception;
    }

    private final CommLinkException exception;
}
