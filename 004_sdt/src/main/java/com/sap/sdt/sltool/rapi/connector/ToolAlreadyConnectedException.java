/*
 * Refuses a connect or start on an already connected connector, naming the tool from its settings.
 * Only code in this package can create it, because the constructor is package-private.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * A connect or start was requested while the tool is connected.
 */
public class ToolAlreadyConnectedException extends ToolConnectorException
{
    private static final long serialVersionUID = -6513800711929476437L;

    ToolAlreadyConnectedException(ToolInfo info)
    {
        super(MsgIdConstants.MTOOLCONN0005, new String[] { info.getToolName() });
    }
}
