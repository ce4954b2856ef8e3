package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of the SerializerIF for class java.util.HashMap.
 * 
 * @see com.sap.sdt.util.serial.SerializerIF
 */
class HashMapSerializer extends AbstractSerializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/HashMapSerializer.java#2 $";

    /**
     * Get the HashMapSerializer instance.
     * @return instance
     */
    public static SerializerIF instance ()
    { 
        // Created on the first call and reused afterwards, so every caller shares one instance.
        if (instance == null)
        {
            instance = new HashMapSerializer();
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
        XMLElementIF rootElem =  createRootElem(ta.getCurrent());

        // store the internal table settings of the map as attributes
        HashMap map = (HashMap) ta.getCurrent().getObject();
        // The threshold, load factor and table length are read by name from HashMap's private
        // fields "threshold", "loadFactor" and "table". Unlike the Hashtable serializer, this
        // writes no "count" attribute.
        rootElem.setAttr("threshold", getThreshold(map));
        rootElem.setAttr("loadFactor", getLoadFactor(map));
        rootElem.setAttr("length", getLength(map));

        // Now each mapped value is serialized and added to the root element
        Iterator it = map.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry e = (Map.Entry) it.next();

            // The key is added before the value, so the sub-elements alternate key, value. A null
            // result becomes the null element, which keeps every pair at exactly two elements.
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
     * Retrieve the threshold value of the HashMap.
     * @param map the HashMap that is being accessed
     * @return the threshold value of the current object
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getThreshold (final HashMap map) throws SerialException
    {
        // The cast requires the reflected field value to be an Integer.
        return ((Integer) SerialToolkit.getValue(map, "threshold")).toString();
    }

    /** 
     * Retrieve the load factor of the HashMap.
     * @param map the HashMap that is being accessed
     * @return the load factor value of the current object
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getLoadFactor (final HashMap map) throws SerialException
    {
        return ((Float) SerialToolkit.getValue(map, "loadFactor")).toString();
    }

    /**
     * Retrieve the length of the internal table array of the HashMap.
     * @param map HashMap that is being accessed
     * @return the length of the table array
     * @exception (SerialException) SerialException occurred on reflection
     */
    protected String getLength (final HashMap map) throws SerialException
    {
        // This is the length of the bucket array, not the number of entries.
        Object table = SerialToolkit.getValue(map, "table");
        int length = (table == null) ? 0 : Array.getLength(table);
        return Integer.toString(length);
    }

    private static final SerialID serialID = new SerialID("java.util.HashMap");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static SerializerIF instance = null;
}
