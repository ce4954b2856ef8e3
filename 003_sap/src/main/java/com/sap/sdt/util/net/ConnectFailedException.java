package com.sap.sdt.util.net;

/**
 * This exceptions indicates that a connection attempt failed.
 */
public class ConnectFailedException extends NetworkException {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/ConnectFailedException.java#2 $";

    /**
     * Constructor initializes the message by using the message string
     * and entries.
     * @param host An object providing the host name.
     * @param port An object providing the port.
     */   
    public ConnectFailedException(String host, int port) {
        // host may be null when the local host was meant; the port is passed as text.
        setDiagMessage(MNET0001, host, Integer.toString(port));
    }
}
