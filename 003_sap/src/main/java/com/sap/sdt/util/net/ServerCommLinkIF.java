package com.sap.sdt.util.net;

/** Represents a server communication unit.
 */
public interface ServerCommLinkIF {
    
    /** Binds the server communication link to a port which allows it to receive
     * incoming connections. If the necessary conditions (e.g. a freed port) are not met, it
     * is normal (and not invalid) for this operation to fail.
     * @throws CommLinkException Base class for all exceptions of this type 
     */
    void bind() throws CommLinkException;
    
    /** Waits for a client job to arrive at this (server)communication channel.
     * The returned client channel can be used to communicate with the client.
     * @return the client channel which can be used to access the client.
     * @throws CommLinkException Base class for all exceptions of this type
     */
    CommLinkIF accept() throws CommLinkException;
    
    /** Closes the server and releases all used resources (e.g. ports).
     */
    void close();
    
    /** Returns true iff the connection is closed.
     * @return true iff the connection is not open.
     */
    boolean isClosed();

}
