/*
 * Accepts socket connections for the comm-link layer. Binding asks the factory for a server socket
 * on the configured port, and each accepted socket is handed to a fresh client link of the
 * configured type, made by the same factory. doBind and doClose are the hooks the superclass
 * calls. Bind must therefore have run before accept or getPort, which use the server socket it
 * stores. Failures are wrapped in comm-link exceptions, except errors on close, which are only
 * logged.
 */
package com.sap.sdt.util.net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Server communication link which listens on a server socket and creates
 * a client communication link for each accepted connection.
 */
class ServerSocketCommLink 
        extends AbstractServerCommLink 
        implements ServerSocketCommLinkIF {

    /** Constructor for a server using client communication links of type 0.
     * @param factory The factory which should be used for creating accepted communication channels.
     * @param port The port number on which this server should be listening.
     */
    ServerSocketCommLink(CommLinkFactory factory, int port) {
        // Type 0 is passed as the default client link type.
        this(factory, port, 0);
    }
    
    /** Constructor for a server.
     * @param factory The factory which should be used for creating accepted communication channels.
     * @param port The port number on which this server should be listening.
     * @param type The type of the client communication links created for accepted connections.
     */
    ServerSocketCommLink(CommLinkFactory factory, int port, int type) {
        super(factory.getLogger(), factory.getTracer());
        this.factory = factory;
        this.port = port;
        this.type = type;
    }
    
    /** Waits for a client job to arrive at this (server)communication channel.
     * This call blocks until a client-job has reached this server.
     * @see com.sap.sdt.util.net.ServerCommLinkIF#accept() 
     * @return the client channel which can be used to access the client.
     * @throws CommLinkException Base class for all problems occured during net
                                  operations.
     */
    public CommLinkIF accept() throws CommLinkException {        
        AbstractSocketCommLink commLink = factory.createClientCommLink(type);
        // serverSocket.accept blocks until a client connects; an IOException from it or from
        // connecting the link surfaces as a CommLinkIOException.
        try {
            Socket socket = serverSocket.accept(); 
            commLink.connect(socket);
            return commLink;
        } catch (IOException ioE) {
            throw new CommLinkIOException(ioE);
        }
    }
    
    /** Returns the port on which this server listeners.
     * @return The port number for incomming requests.
     * @throws CommLinkException Base class for all exceptions of this type (for 
     * compatibility reasons there is a corresponding subclass)
     */
    public synchronized int getPort()
    throws CommLinkException {
        // getPort is synchronized and checks the inherited isClosed flag first, so a closed server
        // throws CommLinkClosedException instead of reporting a port.
        if (isClosed) {
            throw new CommLinkClosedException();
        } else {
            // The port is read from the bound socket itself, not from the configured field.
            return serverSocket.getLocalPort();
        }
    }
    
    /** Called to bind a server.
     * @throws CommLinkException For problems during binding.
     */
    protected void doBind() throws CommLinkException {
        try {
            serverSocket = factory.createServerSocket(port);
        } catch (IOException ioE) {
            // The requested port is kept in the exception so the caller can see which bind failed;
            // per the interface, such failures are normal when the port is not free.
            throw new BindFailedException(port, ioE);
        }
    }
    
    /** Closes the server and releases all ports.
     */
    protected void doClose() {
        try {
            serverSocket.close();
        } catch (IOException ioE) {
            // Close errors are logged, not thrown, so closing always completes from the caller's
            // point of view.
            logger.warning(this.getClass(), ioE.getMessage());
            logger.warning(this.getClass(), MsgIdConstants.MNETL002);
        }        
    }
    
    /** Waits for a client job to arrive at this (server)communication channel.
     * This call blocks until a client-job has reached this server.
     * @return the client channel which can be used to access the client.
     * @throws CommLinkException Base class for all problems occured during net
     operations.
     */
    public SocketCommLinkIF acceptSocket() throws CommLinkException {
        // The cast holds only when the factory's client links of this type implement
        // SocketCommLinkIF; otherwise it throws ClassCastException.
        return (SocketCommLinkIF)accept();
    }
    
    /** The port on which the server listens. */
    private int port = -1;
    
    /**
     * The client link type passed to the factory on every accept.
     */
    private int type = -1;
    
    private CommLinkFactory factory = null;
    
    /** The underlying server socket. */
    private ServerSocket serverSocket = null;
    
}
