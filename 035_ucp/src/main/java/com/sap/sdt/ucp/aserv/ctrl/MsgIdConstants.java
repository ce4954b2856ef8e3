/*
 * Declares the message ids passed to the logger, each built as the shared prefix plus a four-digit
 * number, so MASERV_0013 is msg.ucp.aserv.ctrl.0013; LoggerContainer and BuilderManager implement
 * this interface to use the names unqualified.
 */
package com.sap.sdt.ucp.aserv.ctrl;

/**
 * This class defines all the message ID constants.
 *
 */

public interface MsgIdConstants
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/MsgIdConstants.java#1 $";

    public static final String PASERV = "msg.ucp.aserv.ctrl.";

    /**
     * In the shown code 0007 and 0008 report a loaded builder class, 0013 to 0015 the start,
     * success and failure of a request list, 0016 to 0018 a description failure, a finished
     * request and a failed one, and 0019 to 0022 executor initialize and finalize outcomes.
     */
    public static final String MASERV_0001 = PASERV + "0001";
    public static final String MASERV_0002 = PASERV + "0002";
    public static final String MASERV_0003 = PASERV + "0003";
    public static final String MASERV_0004 = PASERV + "0004";
    public static final String MASERV_0005 = PASERV + "0005";
    public static final String MASERV_0006 = PASERV + "0006";
    public static final String MASERV_0007 = PASERV + "0007";
    public static final String MASERV_0008 = PASERV + "0008";
    public static final String MASERV_0010 = PASERV + "0010";
    public static final String MASERV_0011 = PASERV + "0011";
    public static final String MASERV_0012 = PASERV + "0012";
    public static final String MASERV_0013 = PASERV + "0013";
    public static final String MASERV_0014 = PASERV + "0014";
    public static final String MASERV_0015 = PASERV + "0015";
    public static final String MASERV_0016 = PASERV + "0016";
    public static final String MASERV_0017 = PASERV + "0017";
    public static final String MASERV_0018 = PASERV + "0018";
    public static final String MASERV_0019 = PASERV + "0019";
    public static final String MASERV_0020 = PASERV + "0020";
    public static final String MASERV_0021 = PASERV + "0021";
    public static final String MASERV_0022 = PASERV + "0022";

}
