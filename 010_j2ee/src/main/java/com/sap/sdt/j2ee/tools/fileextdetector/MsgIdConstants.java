package com.sap.sdt.j2ee.tools.fileextdetector;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>This interface defines the message IDs of the file extension detector.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {

    /** RCS ID. */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/fileextdetector/MsgIdConstants.java#1 $";

    /** Prefix of all message IDs belonging to the application. */
    public final static String PREFIX = "msg.j2ee.tools.fileextdetector.";


    /** Announce that a file is not found by the FileExtDetectorIF method. */
    public static final String MSG_DETECTOR_FILE_NOT_FOUND = PREFIX + "001";

}
