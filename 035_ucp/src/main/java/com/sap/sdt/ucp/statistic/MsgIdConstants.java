package com.sap.sdt.ucp.statistic;

/**
 * Message ids for this package, e.g. MSG_001 is "msg.ucp.statistic.001".
 */
public interface MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/statistic/MsgIdConstants.java#1 $";

    /** Prefix for message id access. */
    static final String MSG_PREFIX = "msg.";

    /** Message id prefix for all log messages. */
    static final String MSG_STATISTIC = MSG_PREFIX + "ucp.statistic.";

    /**
     * Template parse failure.
     */
    public static final String MSG_001 = MSG_STATISTIC + "001";
    /**
     * Report could not be sent. The url is its parameter.
     */
    public static final String MSG_002 = MSG_STATISTIC + "002";
    /**
     * Statistics could not be saved.
     */
    public static final String MSG_003 = MSG_STATISTIC + "003";
}
