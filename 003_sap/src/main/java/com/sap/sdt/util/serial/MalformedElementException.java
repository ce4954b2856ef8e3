package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Exception that is thrown when an XML element is not complete. It wraps the underlying XMLException.
 *
 * @see com.sap.sdt.util.serial.SerialException
 */
class MalformedElementException extends SerialException
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/MalformedElementException.java#2 $";

    /** 
     * Constructor.
     * @param xmlE 
     * @param elem 
     */
    public MalformedElementException (XMLException xmlE, XMLElementIF elem)
    {
        // The XMLException is kept as the cause. The message holds the element's string form, so
        // elem must be non-null.
        super(xmlE);
        setDiagMessage(MSERIAL0003, elem.toString());
    }
}
