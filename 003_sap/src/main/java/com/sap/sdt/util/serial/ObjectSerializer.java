package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Implementation of the SerializerIF for serializing a verbatim object java.lang.Object. The value of the 
 * object is added to the root element as value element. 
 */
class ObjectSerializer extends AbstractSerializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ObjectSerializer.java#2 $";
    
    /**
     * Get the ObjectSerializer instance.
     * @return instance
     */
    public static SerializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new ObjectSerializer();
        }
        return instance;
    }
    
    /** Get the Serial ID. */
    public SerialID getSerialID ()
    {
        return serialID;
    }
    
    /** Get the version. */
    public VersionIF getVersion ()
    {
        return version;
    }
    
    /**
     * Convert the current object to an XML element.
     * @param ta SerializerTransactionIF
     * @return the created XML element
     * @exception (SerialException) the exception
     */
    protected XMLElementIF process (final SerializerTransactionIF ta) throws SerialException
    {
        XMLElementIF rootElem = createRootElem(ta.getCurrent());
        // Only the value text from getObjectValue is written. ObjectDeserializer rebuilds the
        // object from that text and the "_type" attribute.
        rootElem.add(createValueElem(ta.getCurrent().getObjectValue()));
        return rootElem;
    }
    
    /**
     * This must equal ObjectDeserializer's serial ID "Object" so the two pair up.
     */
    private static final SerialID serialID = new SerialID("Object");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static SerializerIF instance = null;
}
