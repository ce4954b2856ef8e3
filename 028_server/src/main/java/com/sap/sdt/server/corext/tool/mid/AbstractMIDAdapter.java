/*
 * Base for adapters that pass messages on to a tool connector. The constructor keeps the logger
 * and tracer and takes the MIDService singleton. setConnector stores the connector that send then
 * forwards each message to, and getTraceFilter returns a new TransparentTraceFilter on every call.
 */
package com.sap.sdt.server.corext.tool.mid;

import com.sap.sdt.server.corext.mid.MIDService;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.TraceFilterIF;
import com.sap.sdt.sltool.rapi.connector.TransparentTraceFilter;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

public abstract class AbstractMIDAdapter implements MIDAdapterIF
{
    protected MIDService    midService = null;
    protected LoggerIF      logger     = null;
    protected TracerIF      tracer     = null;
    protected ToolConnectorIF connector  = null;

    protected AbstractMIDAdapter(LoggerIF logger,
                               TracerIF tracer)
    {
        this.logger = logger;
        this.tracer = tracer;
        this.midService = MIDService.getInstance();
    }

    public void setConnector(ToolConnectorIF connector)
    {
        this.connector = connector;
    }

    public void send(Object msg)
    throws ToolConnectorException
    {
        // setConnector must run first: while the field is still null, this call throws
        // NullPointerException.
        connector.send(msg);
    }

    public TraceFilterIF getTraceFilter()
    {
        return new TransparentTraceFilter();
    }
}
