package com.sap.sdt.util.secstore;

/**
 * This exception is thrown if a property cannot be found in a secure store.
 */
public class NoSuchPropertyException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/NoSuchPropertyException.java#1 $";

    /**
     * Constructor.
     *
     * @param key  Name of the property which is not to be found
     */
    public NoSuchPropertyException(String key)
    {
        // The missing key fills {0} of MSEC_0001, giving "Property {0} not found".
        super(MSEC_0001, new String[] { key });
    }
}
