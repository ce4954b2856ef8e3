package com.sap.sdt.tools.common;

/**
 * Constants for message IDs in internal resource bundles. Use language independent IDs that do not use more than 64 different
 * characters as an index to the resource bundle, even in an EBCDIC environment.
 */

public interface MsgIdConstants {

    /** $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/common/MsgIdConstants.java#1 $ */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/common/MsgIdConstants.java#1 $";

    // ==============================
    // IDs for component
    // ==============================

    /** prefix for component tools_common messages */
    public static final String PREFIX = "msg.sdt.tools.common.";

    /** Application option <code>'{0}'</code> is incorrect. */
    public static final String MSG_COMMON_001 = PREFIX + "001";

    /** Key <code>'{0}'</code> is missing in configuration for the Diagnostic Agent. */
    public static final String MSG_COMMON_002 = PREFIX + "002";

}
