package com.sap.sdt.ucp.communication;

/**
 * Message IDs of the communication package. Each value is PCOMMUNICATION plus a four-digit number,
 * e.g. MCONNECT0011 is "msg.communication.0011". SDTServerConnection.connect logs 0010 to 0012 by
 * literal string, so changing these values must be mirrored there.
 */
public interface MsgIdConstants
extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * The revision string contains information about the module, and is filled
     * in automatically by the Source Control System when the file is submitted
     * into the Source Control System. It contains the full path (branch) to the
     * file, the file's revision number and the date when the file was submitted.
     *  
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/MsgIdConstants.java#1 $";

    /**
     * Prefix of all MessageIDs from the Communication class.
     */
    public static final String PCOMMUNICATION = "msg.communication.";

    public static final String MCONNECT0001 = "msg.communication.0001";

    public static final String MCONNECT0002 = "msg.communication.0002";

    /**
     * Message text for classing ReceiveMsgException : Exception (generic)
     */
    public static final String MCONNECT0003 = "msg.communication.0003";

    /**
     * Message text for classing ReceiveMsgException : Exception (DiagException)
     */
    public static final String MCONNECT0004 = "msg.communication.0004";

    public static final String MCONNECT0005 = "msg.communication.0005";

    public static final String MCONNECT0006 = "msg.communication.0006";	

    /**
     * Message text for classing LaunchException
     */
    public static final String MCONNECT0007 = "msg.communication.0007";

    /**
     * Message text for classing LaunchException
     */
    public static final String MCONNECT0008 = "msg.communication.0008";

    public static final String MCONNECT0009 = "msg.communication.0009";

    /**
     * Successfully logged on to SDTServer
     */
    public static final String MCONNECT0010 = "msg.communication.0010";

    /**
     * Waiting to accept an SDTServer connection on port
     */
    public static final String MCONNECT0011 = "msg.communication.0011";

    /**
     * SDTServer from IP connected
     */
    public static final String MCONNECT0012 = "msg.communication.0012";

    /**
     * Parent GUI is not set.
     */
    public static final String MCONNECT0013 = "msg.communication.0013";	

}
