/*
 * Declares the message identifiers that the info exceptions pass to the diagnostic messaging, each
 * a key of the form msg.ucp.info.Ennn.
 */
package com.sap.sdt.ucp.info;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants 
    extends MsgIdRegistry
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/MsgIdConstants.java#1 $";

    // ---------------------------------------------------------------------------------
    // E-Messages
    // ---------------------------------------------------------------------------------
    public static final String  MINFO_E001 = "msg.ucp.info.E001";

    public static final String  MINFO_E002 = "msg.ucp.info.E002";

    public static final String  MINFO_E003 = "msg.ucp.info.E003";

    public static final String  MINFO_E004 = "msg.ucp.info.E004";

    /**
     * Both invalid-option exceptions use this key, with the option name and value as its two
     * arguments.
     */
    public static final String  MINFO_E005 = "msg.ucp.info.E005";

}
