package com.sap.sdt.util.secstore;

/**
 * This exception is thrown if a property with the given name already exists.
 */
public class PropertyExistsAlreadyException
    extends EncryptionException
{
    /** Revision control on load */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/PropertyExistsAlreadyException.java#1 $";

    /**
     * Constructor.
     *
     * @param key  Name of the property which already exists
     */
    public PropertyExistsAlreadyException(String key)
    {
        // The duplicate key fills {0} of MSEC_0003, giving "Property {0} already exists".
        super(MSEC_0003, new String[] { key });
    }
}
