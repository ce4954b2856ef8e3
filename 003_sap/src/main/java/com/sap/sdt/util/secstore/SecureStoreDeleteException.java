package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if a problem occured while deleting a secure store and no underlying
 * secure store exception of a lower level is available.
 */
public class SecureStoreDeleteException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/SecureStoreDeleteException.java#1 $";

    /**
     * Constructor.
     *
     * @param dataFileName name of the secure store's data file in the file system
     * @param keyFileName name of the secure store's key file in the file system
     * @param e  Child (caused by) exception
     */
    public SecureStoreDeleteException(String dataFileName, String keyFileName, DiagException e)
    {
        // Data file name fills {0} and key file name fills {1} of MSEC_0006.
        super(MSEC_0006, new String[] { dataFileName, keyFileName });
        // The lower-level DiagException is attached as a child after the message is set up.
        addChild(e);
    }
}
