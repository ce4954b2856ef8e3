/*
 * Holds message identifiers for the shared input catalog, each formed by appending a number to one
 * package prefix.
 */
package com.sap.sdt.util.sic.msg;

/**
 * Message IDs.
 */
interface MsgIdConstants {
    /** RCS Id. */
    String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/sic/msg/MsgIdConstants.java#1 $";

    /** Package prefix. */
    static final String PSICMSG = "msg.util.sic.msg.";

    static final String MSICMSG0001 = PSICMSG + "0001";
}
