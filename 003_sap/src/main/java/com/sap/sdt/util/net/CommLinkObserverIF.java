package com.sap.sdt.util.net;

/**
 * Interface for an observer for a client or server communication link.
 * This interface provides the methods to notify a message retrieval, 
 * a network error or a communication link stop to an object which implements this
 * interface.
 * The client and the server side each implements this interface,
 * whereas the message handling differs for each side.
 */
public interface CommLinkObserverIF {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/CommLinkObserverIF.java#2 $";

    /**
     * Notifies the arrival of a new message <b>msg</b>
     * at the remote side of the client and server communication link.
     *
     * @param msg the message which has been transmitted through the communication link.
     */
	public abstract void msgReceived(String msg);

    /**
     * Notifies a network error.
     * Networks error occur when a network channel breaks, when a problem reading the socket is detected, ...
     *
     * @param nwE the detected network error.
     */
    public abstract void networkError(NetworkException nwE);

    /**
     * Notifies the stop of the client or server communication link.
     * The communication link stops when the remote party stops it.
     */
    public abstract void commLinkClosed();

}
