/*
 * Message keys for the SL domain tools, each formed by appending a three-digit number to one
 * shared prefix; SLDomainSupportedProducts logs with all three of them.
 */
package com.sap.sdt.j2ee.tools.sldomain;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sldomain/MsgIdConstants.java#1 $";

    public static final String MSG_SLDOMAIN_PREFIX = "msg.tools.sldomain.";

    public static final String MSG_SLDOMAIN_001 = MSG_SLDOMAIN_PREFIX + "001";
    
    public static final String MSG_SLDOMAIN_002 = MSG_SLDOMAIN_PREFIX + "002";
 
    public static final String MSG_SLDOMAIN_003 = MSG_SLDOMAIN_PREFIX + "003";
}
