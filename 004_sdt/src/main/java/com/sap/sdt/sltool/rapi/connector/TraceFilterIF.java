package com.sap.sdt.sltool.rapi.connector;

/**
 * Filters the text of a tool message before it is written to the trace, e.g. to strip passwords.
 */
public interface TraceFilterIF
{
    /**
     * Returns the text to be traced for the given message.
     *
     * @param   msg         message as sent or received on the wire
     * @return  filtered message text
     */
    public String filter(String msg);
}
