package com.sap.sdt.util.secstore;

/**
 * This interface provides all the message ID to be used by this package
 */
public interface MsgIdConstants
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/MsgIdConstants.java#1 $";

    /** Prefix for ID's of messages belonging to this package */
    public static final String PSEC = "msg.util.secstore.";

    /** ID for message: Property {0} not found */
    public static final String MSEC_0001 = PSEC + "0001";

    /** ID for message: Secure store exception: {0}, {1} */
    public static final String MSEC_0002 = PSEC + "0002";

    /** ID for message: Property {0} already exists */
    public static final String MSEC_0003 = PSEC + "0003";

    /** ID for message: Key required for open store. Use one of the openExistingStore methods */
    public static final String MSEC_0004 = PSEC + "0004";

    /** ID for message: Error creating secure store {0: data filename}/{1: key filename} */
    public static final String MSEC_0005 = PSEC + "0005";

    /** ID for message: Error deleting secure store {0: data filename}/{1: key filename} */
    public static final String MSEC_0006 = PSEC + "0006";

    /** ID for message: Error inserting string into secure store {0: data filename}/{1: key filename}, tag={2} */
    public static final String MSEC_0007 = PSEC + "0007";

    /** ID for message: Error updating string in secure store {0: data filename}/{1: key filename}, tag={2} */
    public static final String MSEC_0008 = PSEC + "0008";

    /** ID for message: Error removing string from secure store {0: data filename}/{1: key filename}, tag={2} */
    public static final String MSEC_0009 = PSEC + "0009";

    /** ID for message: Secure store exception: {0}, {1} */
    public static final String MSEC_0010 = PSEC + "0010";

    /** ID for message: No matching encryption method available */
    public static final String MSEC_0011 = PSEC + "0011";

    /** ID for message: Error reading the configuration {0} */
    public static final String MSEC_0012 = PSEC + "0012";
}
