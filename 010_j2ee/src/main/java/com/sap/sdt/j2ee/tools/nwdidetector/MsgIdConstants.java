/*
 * Message ID keys for the NWDI detector, each built from the shared prefix plus a three-digit
 * suffix.
 */
package com.sap.sdt.j2ee.tools.nwdidetector;

public interface MsgIdConstants {
    public static final String MSG_NWDI_DETECTOR_PREFIX = "msg.tools.nwdidetector.";
    
    public static final String MSG_NWDI_DETECTOR_001 = MSG_NWDI_DETECTOR_PREFIX + "001";

}
