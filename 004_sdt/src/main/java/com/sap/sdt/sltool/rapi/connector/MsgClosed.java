/*
 * Closed-connection event whose status code tells which side ended it, as one of the three
 * constants. The constructor stores any int unchecked and always sets the closed type.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * The connection to the tool is closed. The status tells who closed it.
 */
public class MsgClosed extends Msg
{
    /** Closed by the connector, see {@link ToolConnectorIF#disconnectTool()}. */
    public static final int CLOSED_BY_CONNECTOR = 1;
    /** Closed by the tool. */
    public static final int CLOSED_BY_TOOL = 2;
    /** Closed after a network error. */
    public static final int CLOSED_ON_ERROR = 3;

    public MsgClosed(int status)
    {
        super(TYPE_CLOSED);
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }

    private final int status;
}
