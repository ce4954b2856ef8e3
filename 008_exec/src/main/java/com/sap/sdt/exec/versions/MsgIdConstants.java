package com.sap.sdt.exec.versions;

/**
 * This class contains the message ids for the detection of the releases.
 * 
 */
public interface MsgIdConstants {

    // -------------------------------------------------------------------------------------------------
    // DETECT_JSPMRELEASE messages
    // -------------------------------------------------------------------------------------------------

    /** the prefix for detection of releases */
    public static final String DETECT_JSPMRELEASE_PREFIX = "msg.exec.versions.";
    
    /**
     * message id for starting the detection of the JSPM release<br>
     */
    public static final String DETECT_JSPMRELEASE_001 = DETECT_JSPMRELEASE_PREFIX + "001";

    /**
     * message id for starting the of detection the JSPM process<br>
     */
    public static final String DETECT_JSPMRELEASE_002 = DETECT_JSPMRELEASE_PREFIX + "002";

    /**
     * message id for an exception during detection of JSPM release<br>
     */
    public static final String DETECT_JSPMRELEASE_003 = DETECT_JSPMRELEASE_PREFIX + "003";

    /**
     * message id for the detected JSPM release<br>
     * {0} = JSPM release<br>
     */
    public static final String DETECT_JSPMRELEASE_004 = DETECT_JSPMRELEASE_PREFIX + "004";

    /**
     * message id for a failed detection of the JSPM release<br>
     */
    public static final String DETECT_JSPMRELEASE_007 = DETECT_JSPMRELEASE_PREFIX + "007";

    /**
     * message id for an error in running the JSPM process<br>
     */
    public static final String DETECT_JSPMRELEASE_008 = DETECT_JSPMRELEASE_PREFIX + "008";

    /**
     * message id for an error in the format of the detected JSPM release<br>
     * {0} = JSPM release<br>
     */
    public static final String DETECT_JSPMRELEASE_009 = DETECT_JSPMRELEASE_PREFIX + "009";
}
