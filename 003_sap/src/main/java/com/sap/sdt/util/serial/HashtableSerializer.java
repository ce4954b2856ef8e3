package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of the SerializerIF for class java.util.Hashtable.
 * 
 * @see com.sap.sdt.util.serial.SerializerIF
 */
class HashtableSerializer extends AbstractSerializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/HashtableSerializer.java#2 $";

    /**
     * Get the HashtableSerializer instance.
     * @return instance
     */
    public static SerializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new HashtableSerializer();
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
        
        // store the internal table settings and the entry count as attributes
        Hashtable table = (Hashtable) ta.getCurrent().getObject();
        // These values are read by reflection from Hashtable's private fields. "count" holds
        // table.size() and caps the length the deserializer computes.
        rootElem.setAttr("threshold", getThreshold(table));
        rootElem.setAttr("loadFactor", getLoadFactor(table));
        rootElem.setAttr("length", getLength(table));
        rootElem.setAttr("count", Integer.toString(table.size()));
        
        // Now each mapped value is serialized and added to the root element
        Iterator it = table.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry e = (Map.Entry) it.next();
            
            // Key before value, with null replaced by the null element, so the deserializer can
            // read fixed two-element pairs.
            XMLElementIF key = ta.process(e.getKey());
            XMLElementIF val = ta.process(e.getValue());
            key = (key == null) ? SerialToolkit.NULL_ELEMENT : key;
            val = (val == null) ? SerialToolkit.NULL_ELEMENT : val;
            rootElem.add(key);
            rootElem.add(val);
        }
        
        return rootElem;    
    }

    /** 
     * Retrieve the threshold value of the Hashtable.
     * @param table the Hashtable that is being accessed
     * @return the threshold value of the current object as string
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getThreshold (final Hashtable table) throws SerialException
    {
        return ((Integer) SerialToolkit.getValue(table, "threshold")).toString();
    }

    /** 
     * Retrieve the load factor of the Hashtable.
     * @param table the Hashtable that is being accessed
     * @return the load factor value of the current object
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getLoadFactor (final Hashtable table) throws SerialException
    {
        return ((Float) SerialToolkit.getValue(table, "loadFactor")).toString();
    }

    /**
     * Retrieve the length of the internal table array of the Hashtable.
     * @param table Hashtable that is being accessed
     * @return the length of the table array
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getLength (final Hashtable table) throws SerialException
    {
        // This is the length of the bucket array, not the entry count.
        int length = Array.getLength(SerialToolkit.getValue(table, "table"));
        return Integer.toString(length);
    }

    private static final SerialID serialID = new SerialID("java.util.Hashtable");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static SerializerIF instance = null;
}
