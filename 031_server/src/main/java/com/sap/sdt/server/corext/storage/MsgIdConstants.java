package com.sap.sdt.server.corext.storage;

/**
 * The message ids are defined here
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * revision string
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/storage/MsgIdConstants.java#1 $";
    
    // gives the prefix for stable storage messages
    public static final String PSTORAGE = "msg.server.corext.storage.";
    
    /**
     * Error message ids
     */
    // error raised by the service
    public static final String MSTORAGE0001 = PSTORAGE + "0001";

    // the disk file does exist but has an unexpected format
    public static final String MSTORAGE0002 = PSTORAGE + "0002";

    // there is a version mismatch between the produced disk file and the read one
    public static final String MSTORAGE0003 = PSTORAGE + "0003";
    
    // the specified key exists already
    public static final String MSTORAGE0004 = PSTORAGE + "0004";

    // the specified key does not exist
    public static final String MSTORAGE0005 = PSTORAGE + "0005";

}
