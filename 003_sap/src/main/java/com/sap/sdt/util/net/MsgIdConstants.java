package com.sap.sdt.util.net;

/**
 * Prefix of message ids with text patterns msg.net.xxxx.
 * 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants 
{
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/MsgIdConstants.java#2 $";
	
	/**
	 * Prefix indicating net specific text pattern identifier.
	 */
	static final String PNET = "msg.net." ;

    /**
     * Each id is the PNET prefix plus four digits, e.g. "msg.net.0001", and names a text pattern.
     */
    static final String MNET0001 = PNET + "0001" ;  // ConnectFailedException
    static final String MNET0002 = PNET + "0002" ;  // NetworkIOException
    static final String MNET0003 = PNET + "0003" ;
    static final String MNET0004 = PNET + "0004" ;  // BindFailedException
    static final String MNET0005 = PNET + "0005" ;  // CommLinkClosedException

    /**
     * Prefix of the error (E) and log (L) text patterns, e.g. "msg.util.net.L002".
     */
    static final String PUNET = "msg.util.net." ;
    static final String MNETL002 = PUNET + "L002" ;
    static final String MNETL003 = PUNET + "L003" ;
    static final String MNETL004 = PUNET + "L004" ;
    static final String MNETL005 = PUNET + "L005" ;
    static final String MNETL006 = PUNET + "L006" ;
    static final String MNETL007 = PUNET + "L007" ;
    static final String MNETL008 = PUNET + "L008" ;
    static final String MNETL009 = PUNET + "L009" ;
    static final String MNETE010 = PUNET + "E010" ;
    static final String MNETE011 = PUNET + "E011" ;
    static final String MNETE012 = PUNET + "E012" ;
    static final String MNETE013 = PUNET + "E013" ;

    
}
