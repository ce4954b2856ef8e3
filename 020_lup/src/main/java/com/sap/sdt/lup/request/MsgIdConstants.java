package com.sap.sdt.lup.request;

/**
 * Constants for message IDs in the {@link com.sap.sdt.lup.request} package.
 */
public interface MsgIdConstants {
	
    /**
     * Not a message ID: it has no MSG_PREFIX.
     */
    static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/exec/_exec/java/com/sap/sdt/lup/request/MsgIdConstants.java#1 $";
	
    /*
     * The prefix that all message ids must begin with.
     */
    final public static String MSG_PREFIX = "msg.";
	
    /*
     * General prefix that distinguishes this particular class from others. Constants in this interface must
     * begin with this constant.
     * First character: <b>P</b>ackage
     */
    final public static String PREQUEST = MsgIdConstants.MSG_PREFIX + "lup.request.";
	
    /**
     * Resolves to "msg.lup.request.E001". All IDs below follow the same PREQUEST + code pattern.
     */
    public final static String MREQUEST_E001 = MsgIdConstants.PREQUEST + "E001";
	
    public final static String MREQUEST_E002 = MsgIdConstants.PREQUEST + "E002";
	
    /*
     * Something went wrong during the deserialization.
     */
    public final static String MREQUEST_E003 = MsgIdConstants.PREQUEST + "E003";
	
    public final static String MREQUEST_E004 = MsgIdConstants.PREQUEST + "E004";
	
    public final static String MREQUEST_E005 = MsgIdConstants.PREQUEST + "E005";
    
    /*
     * A request with the specified ID could not be found.
     */
    public final static String MREQUEST_E006 = MsgIdConstants.PREQUEST + "E006";
    
    /**
     * Resolves to "msg.lup.request.E007".
     */
    public final static String MREQUEST_E007 = MsgIdConstants.PREQUEST + "E007";
    
    public final static String MREQUEST_E008 = MsgIdConstants.PREQUEST + "E008";
    
    /*
     * Two requests in the list were found to be identical.
     */
    public final static String MREQUEST_E009 = MsgIdConstants.PREQUEST + "E009";

    /*
     * A request ID occurs more than once in the list.
     */
    public final static String MREQUEST_E010 = MsgIdConstants.PREQUEST + "E010";

    /**
     * Resolves to "msg.lup.request.E011".
     */
    public final static String MREQUEST_E011 = MsgIdConstants.PREQUEST + "E011";

}
