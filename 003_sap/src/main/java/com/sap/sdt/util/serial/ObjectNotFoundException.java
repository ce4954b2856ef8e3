package com.sap.sdt.util.serial;

/**
 * Exception that is thrown if an object for a certain key is not found in the cache.
 *
 * @see com.sap.sdt.util.serial.SerialException
 */
class ObjectNotFoundException extends SerialException
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ObjectNotFoundException.java#2 $";

    /** 
     * Constructor.
     * @param uid 
     */
    public ObjectNotFoundException (final String uid)
    {
        // The message names the key that had no cached object.
        setDiagMessage(MSERIAL0006, uid);
    }
}
