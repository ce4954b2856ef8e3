/*
 * Package-private message ids for the JLoad tools. Each id is the shared prefix followed by a
 * three-digit number, and the general diagnostic ids are inherited.
 */
package com.sap.sdt.j2ee.tools.jload;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/MsgIdConstants.java#1 $";

    // ~ Static fields/initializers
    // -------------------------------------------------------------

    public static final String  TOOLS_JLOAD                               = "msg.j2ee.tools.jload.";

    /**
     * For example, this id is "msg.j2ee.tools.jload.001", the prefix joined with "001".
     */
    public static final String  ERROR_JLOAD_IMPORT                        = TOOLS_JLOAD + "001";

    public static final String  MSG_STATUS_FILE_NOT_FOUND                 = TOOLS_JLOAD + "002";

    public static final String  MSG_CANNOT_MOVE_LOG                       = TOOLS_JLOAD + "003";

    public static final String  MSG_CANNOT_MOVE_LOGFILE                   = TOOLS_JLOAD + "004";

}
