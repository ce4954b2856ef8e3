package com.sap.sdt.tools.filecheck;

/**
 * Contains message catalog property ids for logging purposes.
 */
public interface MsgIdConstants {
    // This field holds the RCS ID.
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filecheck/MsgIdConstants.java#1 $";
    // Default prefix for the constants.
    public static final String PREFIX="msg.tools.filecheck.";
    public static final String CHECKING_FILES = PREFIX + "001";
    public static final String INVALID_FILE = PREFIX + "002";
    public static final String XML_FILE_IS_VALID = PREFIX + "003";
    /**
     * Keys are PREFIX plus a number, for example "msg.tools.filecheck.004". DiskSpaceChecker
     * passes the class name or the method name as the single argument.
     */
    public static final String CLASS_LOAD_FAILED = PREFIX + "004";
    public static final String CAN_NOT_INVOKE_METHOD = PREFIX + "005";
    public static final String LOW_DISK_SPACE_UNDER_DIR = PREFIX + "006";
}
