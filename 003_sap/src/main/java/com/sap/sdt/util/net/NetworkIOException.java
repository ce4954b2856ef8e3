package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

/**
 * Networking I/O exception.
 */
public class NetworkIOException extends NetworkException {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/NetworkIOException.java#2 $";

    /**
     * Default constructor.
     */   
    public NetworkIOException() {
        // Used when the stream ends or a header or body cannot be read, so there is no cause to
        // attach.
        setDiagMessage(MNET0002, "Error during read");
    }

    /**
     * Constructor initializing using existing IOException.
     *
     * @param ioE The IOException that caused this exception.
     */   
    public NetworkIOException(IOException ioE) {
        // The IOException message may be null; the exception itself is kept as a child.
        setDiagMessage(MNET0002, ioE.getMessage());
        addChild(new JavaException(ioE));
    }
}
