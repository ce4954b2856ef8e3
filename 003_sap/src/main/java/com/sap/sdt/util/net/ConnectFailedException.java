package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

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

    /**
     * Constructor for a failed connection to a host and port with its cause.
     */
    public ConnectFailedException(String host, int port, IOException ioE) {
        this(host, port);
        addChild(new JavaException(ioE));
    }

    /**
     * Constructor for a failed connection along a SAP route string with its cause.
     */
    public ConnectFailedException(String routeString, IOException ioE) {
        setDiagMessage(MNET0001, routeString, "");
        addChild(new JavaException(ioE));
    }

    /**
     * Constructor for a failed connection to a local pipe with its cause.
     */
    public ConnectFailedException(int pipeId, IOException ioE) {
        setDiagMessage(MNET0001, "pipe", Integer.toString(pipeId));
        addChild(new JavaException(ioE));
    }
}
