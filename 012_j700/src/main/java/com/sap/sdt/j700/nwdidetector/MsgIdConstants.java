package com.sap.sdt.j700.nwdidetector;

/**
 * Interface to be implemented by all classes who need access to the list of
 * message IDs used in the <tt>com.sap.sdt.j700.nwdidetector</tt> package.<br>
 * <p>
 *  
 */

public interface MsgIdConstants extends
    com.sap.sdt.j2ee.tools.nwdidetector.MsgIdConstants {

    // List of prefixes that must be used in this package
    public static final String MSG_NWDI_DETECTOR_700_PREFIX = "msg.tools.nwdidetector.700.";

    /**
     * This resolves to "msg.tools.nwdidetector.700.001". New IDs should follow the same prefix and
     * three-digit pattern.
     */
    public static final String MSG_NWDI_DETECTOR_700_001 = MSG_NWDI_DETECTOR_700_PREFIX
        + "001";

}
