/*
 * Message IDs for 710 OS services, built as prefix plus number, e.g. "msg.j710.osservice.001" for
 * stop.
 */
package com.sap.sdt.j710.osservices;

/**
 * MessageIDs and parameters
 *
 */

public class MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/osservices/MsgIdConstants.java#1 $";
    
    public static final String MSG_OSSERVICE_710 = "msg.j710.osservice.";
    public static final String MSG_OSCOL_STOP_710_001 = MSG_OSSERVICE_710 + "001";  
    /**
     * OSServicesManager.startService logs this as a warning when the instance number is -1.
     */
    public static final String MSG_OSCOL_START_710_002 = MSG_OSSERVICE_710 + "002";  

}
