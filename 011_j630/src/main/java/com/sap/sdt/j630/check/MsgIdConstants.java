/*
 * Message ID keys for the J6.30 start-release checks; StartReleaseChecker implements this
 * interface and so can use them unqualified.
 */
package com.sap.sdt.j630.check;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ID interface for J6.30-specific Checker implementation.
 * 
 */

public interface MsgIdConstants extends MsgIdRegistry {
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/check/MsgIdConstants.java#1 $";
    
    /**
     * Keys start at 002, and each value is a lookup key of the form msg.j630.check.NNN, not the
     * message text.
     */
    String MSG_002 = "msg.j630.check.002";
    String MSG_003 = "msg.j630.check.003";
    String MSG_004 = "msg.j630.check.004";
    String MSG_005 = "msg.j630.check.005";
    String MSG_006 = "msg.j630.check.006";
    String MSG_007 = "msg.j630.check.007";
    String MSG_008 = "msg.j630.check.008";
}
