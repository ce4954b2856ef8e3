package com.sap.sdt.util.net;

/**
 * Communcation Link closed exception. This exception indicates that the send() method has been
 * called on a closed CommLink.
 */
public class CommLinkClosedException extends NetworkException
{
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/CommLinkClosedException.java#2 $";

    /**
     * Constructor initializes the message by using the message string
     * and entries.
     */   
    public CommLinkClosedException()
    {
        // Takes no parameters; send throws it when the link is not connected.
        setDiagMessage( MNET0005 ) ;
    }
}
