/*
 * Holds the message ids that the patched bootstrap classes log with; each id is built by appending
 * text to MSG_PREFIX.
 */
package com.sap.sdt.j2ee.tools.patchedbootstrap;

/**
 * Message ids used by the patched bootstrap classes.
 */
public interface MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/patchedbootstrap/MsgIdConstants.java#1 $";

    public static final String MSG_PREFIX                               = "msg."; 
    public static final String J2EETOOLSPB                              = MSG_PREFIX + "msg.j2ee.tools.patchedbootstrap.";
    /**
     * Resolves to "msg.msg.j2ee.tools.patchedbootstrap.M001"; it is logged per product before
     * extraction, and MS002 before the patch copy.
     */
    public static final String MS001                                    = J2EETOOLSPB + "M001";
    public static final String MS002                                    = J2EETOOLSPB + "M002";
}
