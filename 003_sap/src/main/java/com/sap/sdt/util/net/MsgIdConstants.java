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

    
}
