package com.sap.sdt.sltool.rapi.connector;

/**
 * Observer of a tool connector. Status messages (connected, handshake, opened, failed, closed,
 * error, tool exit) reach every observer; a data message reaches only the observers whose
 * accept returns true for its data.
 */
public interface ToolObserverIF
{
    /**
     * Decides whether the data of a received tool message is handled by this observer.
     *
     * @param   msg         data of the message as returned by the connector's preprocessing
     * @return  true if the observer wants to receive the message
     */
    public boolean accept(Object msg);

    /**
     * Receives a connector message.
     *
     * @param   msg         connector message, see {@link Msg#getType()}
     */
    public void receive(Msg msg);

    /**
     * Gets the filter applied to the trace of messages handled by this observer.
     *
     * @return  trace filter
     */
    public TraceFilterIF getTraceFilter();
}
