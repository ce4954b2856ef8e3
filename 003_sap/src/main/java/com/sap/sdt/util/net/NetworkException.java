package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all exceptions of the network package. It is a CommLinkException, so
 * callers of the newer comm-links, which catch CommLinkException, catch it too.
 */
public class NetworkException extends CommLinkException 
    implements MsgIdConstants {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/NetworkException.java#2 $";

    /**
     * Default constructor.
     */   
    public NetworkException() {
        // No message is set here; subclasses set it afterwards with setDiagMessage.
        super();
    }

    /**
     * Constructor initializes the message by using the message string
     * and entries.
     * @param msgID The message id of a message represented by this exception.
     * @param msgParams An array of message parameters for the diag message.
     */   
    public NetworkException(String msgID, String[] msgParams) {
        // The id and parameters are handed to DiagException as given.
        super(msgID, msgParams);
    }

    /**
     * Constructor for an error of a comm-link that is no network exception itself,
     * e.g. for observers that know network exceptions only.
     * @param cause the comm-link error, kept as child.
     */
    public NetworkException(DiagException cause) {
        super(cause);
    }
}
