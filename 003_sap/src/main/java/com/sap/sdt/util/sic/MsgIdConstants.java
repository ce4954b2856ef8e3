/*
 * Message identifiers for this package's log calls, each a four-digit number appended to one
 * shared prefix, so MSIC0009 becomes msg.util.sic.0009.
 */
package com.sap.sdt.util.sic;

/**
 * Package-private, so only this package can use the constants; interface fields are implicitly
 * public, static and final.
 */
interface MsgIdConstants {
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/sic/MsgIdConstants.java#1 $";

    // prefix of the message identifiers
    static final String PSIC   = "msg.util.sic.";

    // numbered messages
    static final String MSIC0001 = PSIC + "0001";
    static final String MSIC0002 = PSIC + "0002";
    static final String MSIC0003 = PSIC + "0003";
    static final String MSIC0004 = PSIC + "0004";
    static final String MSIC0005 = PSIC + "0005";
    static final String MSIC0006 = PSIC + "0006";
    static final String MSIC0007 = PSIC + "0007";
    static final String MSIC0008 = PSIC + "0008";
    /**
     * Logged by load() after a catalog file has been read, with the file's absolute path.
     */
    static final String MSIC0009 = PSIC + "0009";
    static final String MSIC0010 = PSIC + "0010";
    static final String MSIC0011 = PSIC + "0011";
    static final String MSIC0012 = PSIC + "0012";
}
