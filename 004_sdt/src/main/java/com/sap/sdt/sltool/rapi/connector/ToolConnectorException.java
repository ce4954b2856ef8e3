/*
 * Base diagnostic exception of the connector layer. Its constructors either wrap a cause under a
 * fixed general message id, or take a message id with parameters and optionally attach a cause as
 * child.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.util.diag.DiagException;

/**
 * Error in the communication between a tool connector and its tool.
 */
public class ToolConnectorException extends DiagException
{
    private static final long serialVersionUID = 6209843317546106431L;

    /**
     * Leaves child and message unset, so subclasses such as the handshake failure set both
     * themselves.
     */
    protected ToolConnectorException()
    {
    }

    /**
     * Wraps the cause as child under the general connector message.
     */
    public ToolConnectorException(DiagException diagE)
    {
        addChild(diagE);
        setDiagMessage(MsgIdConstants.MTOOLCONN0001);
    }

    public ToolConnectorException(String msgID, String[] msgParams)
    {
        super(msgID, msgParams);
    }

    public ToolConnectorException(String msgID, String[] msgParams, DiagException diagE)
    {
        super(msgID, msgParams);
        addChild(diagE);
    }
}
