/*
 * Message keys for this package, each formed as msg.j700.configutils. plus a number; BatchConfig
 * uses 001 for a nonzero exit and 002 for a process failure.
 */
package com.sap.sdt.j700.configutils;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/configutils/MsgIdConstants.java#1 $";

    public static final String MSG_PREF = "msg.j700.configutils.";

    public static final String MSG_001 = MSG_PREF + "001";
    public static final String MSG_002 = MSG_PREF + "002";
}
