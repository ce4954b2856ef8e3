/*
 * Message IDs for filesystem operations, extending the shared diagnostic constants; each ID is the
 * common prefix plus a three-digit suffix.
 */
package com.sap.sdt.j2ee.tools.fsoperations;

/**
 * Defines message ID constants.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** repository info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fsoperations/MsgIdConstants.java#1 $";
    
    // message IDs
    public static final String TOOLS_OSOPERATIONS = "msg.j2ee.tools.fsoperations.";    
    /**
     * Resolves to msg.j2ee.tools.fsoperations.001 and is logged by the default controller's
     * executeFsOperation.
     */
    public static final String WARNING_OPERATION_NOT_SUPPORTED = TOOLS_OSOPERATIONS + "001";
}
