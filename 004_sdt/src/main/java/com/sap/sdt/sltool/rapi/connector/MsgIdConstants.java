package com.sap.sdt.sltool.rapi.connector;

/**
 * Message ids of the tool connector. Parameter {0} is the tool name.
 */
interface MsgIdConstants
{
    static final String PTOOLCONN = "msg.sltool.rapi.connector.";

    /** Communication with tool {0} failed. */
    static final String MTOOLCONN0001 = PTOOLCONN + "0001";
    /** Connect to tool {0} on {1}:{2} failed. */
    static final String MTOOLCONN0002 = PTOOLCONN + "0002";
    /** Handshake with tool {0} failed. */
    static final String MTOOLCONN0003 = PTOOLCONN + "0003";
    /** Connecting to tool {0} is in progress. */
    static final String MTOOLCONN0004 = PTOOLCONN + "0004";
    /** Tool {0} is already connected. */
    static final String MTOOLCONN0005 = PTOOLCONN + "0005";
    /** Tool {0} is not connected. */
    static final String MTOOLCONN0006 = PTOOLCONN + "0006";
    /** Start of tool {0} failed. */
    static final String MTOOLCONN0007 = PTOOLCONN + "0007";
    /** Tool {0} was not started by this connector or is not running. */
    static final String MTOOLCONN0008 = PTOOLCONN + "0008";
    /** Sending to tool {0} failed. */
    static final String MTOOLCONN0009 = PTOOLCONN + "0009";
    /** Receiving from tool {0} failed. */
    static final String MTOOLCONN0010 = PTOOLCONN + "0010";
}
