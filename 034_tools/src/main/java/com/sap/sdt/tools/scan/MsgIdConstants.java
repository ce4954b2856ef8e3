package com.sap.sdt.tools.scan;

/**
 * Message IDs for package scan
 *
 */
public interface MsgIdConstants {

    /** Prefix  */
    public static final String MSG_PREFIX = "msg.";

    /** Prefix for scan messages */
    public static final String PLOG = MSG_PREFIX + "scan.";

    /** LogScanner starting */
    public static final String MLOG_L001 = PLOG + "L001";

    /** LogScanner could not read java output file */
    public static final String MLOG_E001 = PLOG + "E001";

    /** LogScanner could not scan java output file */
    public static final String MLOG_E002 = PLOG + "E002";

    /** LogScanner got no file to scan */
    public static final String MLOG_E003 = PLOG + "E003";

}
