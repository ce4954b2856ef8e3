package com.sap.sdt.util.secstore;

/**
 * This exception is thrown if a secure store is given which requires
 * key information but that is not available or derivable without the necessity to query the user.
 */
public class KeyRequiredException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/KeyRequiredException.java#1 $";

    /**
     * Constructor.
     *
     * @param dataFileName name of the secure store's data file in the file system
     * @param keyFileName name of the secure store's key file in the file system
     */
    public KeyRequiredException(String dataFileName, String keyFileName)
    {
        // MSEC_0004 is visible unqualified through MsgIdConstants. The data file name goes to {0},
        // the key file name to {1}.
        super(MSEC_0004, new String[] { dataFileName, keyFileName });
    }
}
