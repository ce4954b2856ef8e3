package com.sap.sdt.util.net;

import java.net.Socket;

/**
 * Interface for a communication link.
 */
public interface CommLinkIF {
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/CommLinkIF.java#2 $";

    /**
     * Add the <b>CommLinkObserverIF</b> to the observer list.
     * @param observer the observer which will be added to the list of observers.
     */

    public abstract void addObserver(CommLinkObserverIF observer) ;

    /**
     * Attempts to connect to the remote host with the port <b>port</b>.
     *
     * @param host the remote host.
     * @param port the remote port.
     * @throws NetworkException if a network error occures.
     */
    public abstract void connect(String host, int port) throws NetworkException ;

    /**
	 * Take an already existing socket-objekt to get the connection-channel to a remote host.
	 *
	 * @param socket the socket to initialize the connection-channel with.
	 */
    public abstract void connect(Socket socket) throws NetworkException ;

    /**
     * Start the socket reading thread.
     */
    public abstract void start() ;

    /**
     * Stop the CommLink. The communication over the CommLink is closed.
     * The notification commLinkClosed() will be send to all observers.
     */
    public abstract void stop() ;

    /**
     * Move a message to the destination.
     *
     * @param msg the message to send.
     * @throws NetworkException if a network error occures.
     */
    public abstract void send(String msg) throws NetworkException ;

    /**
	 * Receives a message from a the socket communication link.
	 *
	 * @return the received message as a string.
	 * @throws NetworkException if a network error occures.
	 */
    public abstract String receive() throws NetworkException ;
}
