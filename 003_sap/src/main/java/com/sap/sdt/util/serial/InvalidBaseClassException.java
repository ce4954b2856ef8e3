package com.sap.sdt.util.serial;

/**
 * Class for exception in serialization process. 
 */
class InvalidBaseClassException extends SerialException
{
    /** 
     * Constructor. 
     * @param id 
     */
    InvalidBaseClassException (SerialID id) 
    {
        // The message carries the ID text of the given serial ID, so id must be non-null.
        setDiagMessage(MSERIAL0008, id.getID());
    }
}
