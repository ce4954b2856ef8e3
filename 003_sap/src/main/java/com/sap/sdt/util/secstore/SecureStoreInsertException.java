package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if a problem occured while inserting a new string in a secure store and no underlying
 * secure store exception of a lower level is available.
 */
public class SecureStoreInsertException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/SecureStoreInsertException.java#1 $";

    /**
     * Constructor.
     *
     * @param dataFileName name of the secure store's data file in the file system
     * @param keyFileName name of the secure store's key file in the file system
     * @param tag  tag's string id
     * @param e  Child (caused by) exception
     */
    public SecureStoreInsertException(String dataFileName, String keyFileName, int tag, DiagException e)
    {
        // ""+tag turns the int into decimal text, e.g. tag 7 becomes "7" for placeholder {2} of
        // MSEC_0007.
        super(MSEC_0007, new String[] { dataFileName, keyFileName, ""+tag });
        addChild(e);
    }
}
