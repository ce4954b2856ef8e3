package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.LinkedList;

/**
 * Implementation of the SerializerIF for class java.util.LinkedList.
 * 
 * @see com.sap.sdt.util.serial.SerializerIF
 */
class LinkedListSerializer extends AbstractSerializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/LinkedListSerializer.java#2 $";

    /**
     * Get the LinkedListSerializer instance.
     * @return instance
     */
    public static SerializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new LinkedListSerializer();
        }

        return instance;
    }

    /** Serial ID. */
    public SerialID getSerialID ()
    {
        return serialID;
    }

    /** version */
    public VersionIF getVersion ()
    {
        return version;
    }

    /**
     * Convert the current object to an XML element.
     */
    protected XMLElementIF process (final SerializerTransactionIF ta) throws SerialException
    {
        XMLElementIF rootElem = createRootElem(ta.getCurrent());

        // Now each element is serialized and added to the root element
        LinkedList list = (LinkedList) ta.getCurrent().getObject();

        // Values are written in index order, one sub-element each. Null becomes the null element,
        // so the deserializer restores null at the same position.
        for (int i = 0; i < list.size(); i++)
        {
            Object obj = list.get(i);
            XMLElementIF val = ta.process(obj);
            val = (val == null) ? SerialToolkit.NULL_ELEMENT : val;
            rootElem.add(val);
        }

        return rootElem;    
    }

    private static final SerialID serialID = new SerialID("java.util.LinkedList");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static SerializerIF instance = null;
}
