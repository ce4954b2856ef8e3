/*
 * Base for observers that keeps the logger and tracer given at construction for subclasses, and
 * lets every observer's messages be traced unchanged until a subclass overrides the filter.
 */
package com.sap.sdt.sltool.rapi.connector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * Base class of tool observers holding logger and tracer. Messages are traced unfiltered.
 */
public abstract class AbstractToolObserver implements ToolObserverIF
{
    protected LoggerIF logger = null;
    protected TracerIF tracer = null;

    protected AbstractToolObserver(LoggerIF logger, TracerIF tracer)
    {
        this.logger = logger;
        this.tracer = tracer;
    }

    /**
     * A new pass-through filter is made on every call.
     */
    public TraceFilterIF getTraceFilter()
    {
        return new TransparentTraceFilter();
    }
}
