package com.sap.sdt.server.corext.tool.sic;

import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;

/**
 * Interface for adapters supporting the shared input catalog.
 *
 */
public interface SICAdapterIF extends ToolObserverIF
{
    /**
     * Set connector.
     *
     * @param connector  connector
     */
    public void setConnector(ToolConnectorIF connector);

    /**
     * Send msg to connector.
     *
     * @param msg        message to be sent
     * @exception ToolConnectorException thrown in case of communication problems
     */
    public void send(Object msg) throws ToolConnectorException;
}
