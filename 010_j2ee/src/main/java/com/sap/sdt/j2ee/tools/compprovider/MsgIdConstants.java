/*
 * Message IDs for this package are built by appending a three-digit number to a shared prefix; for
 * example, MSG004 is the prefix followed by "004". The providers use 001, 003 and 004 for
 * detection and archive failures. Both factories use 002 for a wrong properties type. 005 to 011
 * label the summary log entries.
 */
package com.sap.sdt.j2ee.tools.compprovider;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants extends MsgIdRegistry {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compprovider/MsgIdConstants.java#1 $";

    public static final String MSG_COMPPROVIDER = "msg.j2ee.tools.compprovider.";
    
    public static final String MSG001 = MSG_COMPPROVIDER + "001"; 
    public static final String MSG002 = MSG_COMPPROVIDER + "002"; 
    public static final String MSG003 = MSG_COMPPROVIDER + "003"; 
    public static final String MSG004 = MSG_COMPPROVIDER + "004";
    public static final String MSG005 = MSG_COMPPROVIDER + "005";
    public static final String MSG006 = MSG_COMPPROVIDER + "006";
    public static final String MSG007 = MSG_COMPPROVIDER + "007";
    public static final String MSG008 = MSG_COMPPROVIDER + "008";
    public static final String MSG009 = MSG_COMPPROVIDER + "009";
    public static final String MSG010 = MSG_COMPPROVIDER + "010";
    public static final String MSG011 = MSG_COMPPROVIDER + "011";
}
