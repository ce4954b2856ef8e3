/*
 * Contract for tool observers that can be given a connector and send messages through it; send
 * reports communication problems as ToolConnectorException.
 */
package com.sap.sdt.server.corext.tool.mid;

import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;

public interface MIDAdapterIF extends ToolObserverIF
{
    public void setConnector(ToolConnectorIF connector);
    public void send(Object msg) throws ToolConnectorException;
}
