package com.sap.sdt.util.net;

/**
 * Interface for an observer for a client or server communication link.
 * This interface provides the methods to notify a message retrieval, 
 * a network error or a communication link stop to an object which implements this
 * interface.
 * The client and the server side each implements this interface,
 * whereas the message handling differs for each side.
 * <p>
 * Observers implement either the string form (msgReceived(String), networkError) or the
 * object form of the newer comm-links (msgReceived(Object), commLinkError, commLinkOpened);
 * each form is passed on to the other by default, so an observer must implement one
 * message and one error method.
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
	public default void msgReceived(String msg) {
		msgReceived((Object) msg);
	}

    /**
     * Notifies the arrival of a new message <b>msg</b>; the form of the newer comm-links,
     * whose messages need not be strings.
     *
     * @param msg the message which has been transmitted through the communication link.
     */
	public default void msgReceived(Object msg) {
		msgReceived((String) msg);
	}

    /**
     * Notifies a network error.
     * Networks error occur when a network channel breaks, when a problem reading the socket is detected, ...
     *
     * @param nwE the detected network error.
     */
    public default void networkError(NetworkException nwE) {
        commLinkError(nwE);
    }

    /**
     * Notifies an error of the communication link; the form of the newer comm-links.
     *
     * @param clE the detected error.
     */
    public default void commLinkError(CommLinkException clE) {
        networkError((clE instanceof NetworkException) ? (NetworkException) clE : new NetworkException(clE));
    }

    /**
     * Notifies that the communication link has been opened. Does nothing by default.
     */
    public default void commLinkOpened() {
    }

    /**
     * Notifies the stop of the client or server communication link.
     * The communication link stops when the remote party stops it.
     */
    public abstract void commLinkClosed();

}
