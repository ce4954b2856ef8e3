/*
 * Message IDs for this package, each built by appending a code to the shared "msg.krn.remote."
 * prefix and passed to DiagException by the exceptions.
 */
package com.sap.sdt.krn.remote;

public interface MsgIdConstants {

    String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/remote/MsgIdConstants.java#1 $";

    String MSG_PREFIX = "msg.";
    String PKRNREM = MSG_PREFIX + "krn.remote.";

    String MKRNREM_E001 = PKRNREM + "E001";
    String MKRNREM_E002 = PKRNREM + "E002";
    String MKRNREM_E003 = PKRNREM + "E003";
}
