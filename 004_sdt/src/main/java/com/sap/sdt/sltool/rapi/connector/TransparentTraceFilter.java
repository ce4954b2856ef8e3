/*
 * Pass-through trace filter that returns its input as is, so nothing is hidden in the trace.
 */
package com.sap.sdt.sltool.rapi.connector;

/**
 * Trace filter that passes every message unchanged.
 */
public class TransparentTraceFilter implements TraceFilterIF
{
    public String filter(String msg)
    {
        return msg;
    }
}
