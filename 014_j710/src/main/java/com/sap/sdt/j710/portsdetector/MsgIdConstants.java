package com.sap.sdt.j710.portsdetector;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants  {
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/portsdetector/MsgIdConstants.java#1 $";
    
    /**
     * Keys are this prefix plus a three-digit number; for example, 001 gives
     * msg.j710.portsdetector.001.
     */
    static final String PREFIX = "msg.j710.portsdetector.";
    /**
     * An icm server port entry has a port value that is not a valid integer: {0}
     */
   static final String MSG_PORTSDETECTOR_710_001 = PREFIX + "001";

/**
 * Reading the icm/server_port_ entries from the profile failed: {0}
 */
  static final String MSG_PORTSDETECTOR_710_002 = PREFIX  + "002";
  
  
}
