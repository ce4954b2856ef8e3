package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Implementation of the DeserializerIF for class java.util.Hashtable.
 */
class HashtableDeserializer extends AbstractDeserializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/HashtableDeserializer.java#2 $";

    /**
     * Get the HashtableDeserializer instance.
     * @return instance
     */
    public static DeserializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new HashtableDeserializer();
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
     * Convert the contents of the XML element to the fields of the target object. 
     */
    public void deserialize (Object target, DeserializerTransactionIF ta) throws SerialException
    {
        // Order matters here. The length is computed first, and the fresh array replaces the one
        // built in createObject. Entries are put only after that, so they land in the array that
        // stays.
        Hashtable table = (Hashtable) target;
        XMLElementIF rootElem = ta.getXML();

        int length = getLength(rootElem);	
        SerialToolkit.setValue(table, getThreshold(rootElem), "threshold");
        SerialToolkit.setValue(table, getLoadFactor(rootElem), "loadFactor");
        SerialToolkit.setValue(table, createEntries(table, length), "table");

        // All remaining elements in the root element are values.
        process(table, ta);
    }

    /**
     * Create the Hashtable object for the given XML element.
     */
    protected Object createObject (DeserializerTransactionIF ta) throws SerialException
    {
        // getLoadFactor and getLength reject a load factor that is not positive and finite, and
        // the length is never below 1, so the Hashtable constructor accepts both. The stored
        // threshold then overwrites the one the constructor set.
        XMLElementIF rootElem = ta.getXML();
        int initialCapacity = getLength(rootElem);
        float loadFactor = getLoadFactor(rootElem);
        Hashtable table = new Hashtable(initialCapacity, loadFactor);        
        SerialToolkit.setValue(table, getThreshold(rootElem), "threshold");
        return table;
    }

    /** process method */
    protected void process (final Object obj, DeserializerTransactionIF ta) throws SerialException
    {
        Hashtable table = (Hashtable) obj;
        XMLElementIF rootElem = ta.getXML();

        // go through all key/value pairs and add them to the table
        Iterator it = rootElem.getSubElements();
        // Sub-elements are read two at a time, key then value, in the order the serializer wrote
        // them. An element named "_null" becomes null without being processed. Hashtable.put
        // throws NullPointerException for a null key or value.
        while (it.hasNext())
        {
            XMLElementIF key = (XMLElementIF) it.next();            
            XMLElementIF val = (XMLElementIF) it.next();
            Object keyObj = null;
            if (!key.getName().equals("_null"))
            {
                keyObj = ta.process(key);
            }
            Object valObj = null;
            if (!val.getName().equals("_null"))
            {
                valObj = ta.process(val);
            }
            table.put(keyObj, valObj);
        }
    }

    /** 
     * Retrieve the threshold value of the given XML element.
     * @param elem Current XML element
     * @return the threshold value of the current object
     * @exception (MalformedElementException)
     *              The current element does not have all mandatory information
     */
    protected Integer getThreshold (final XMLElementIF elem) throws SerialException
    {
        try
        {
            return new Integer(elem.getAttrInteger("threshold"));
        }
        catch (XMLException xmlE)
        {
            throw new MalformedElementException(xmlE, elem);
        }
    }

    /** 
     * Retrieve the load factor of the given XML element.
     * @param elem Current XML element
     * @return the load factor value of the current object
     * @exception (SerialException) MalformedElementException
     */
    protected Float getLoadFactor (final XMLElementIF elem) throws SerialException
    {
        try
        {
            return new Float(elem.getAttrString("loadFactor"));
        }
        catch (XMLException xmlE)
        {
            throw new MalformedElementException(xmlE, elem);
        }
    }

    /** 
     * Retrieve the length of the internal table array of the given XML element. The length is calculated
     * from the number of entries and the load factor and is limited by the original length if one is given.
     * @param elem XML element that is being accessed
     * @return the length of the table array
     * @exception (SerialException) MalformedElementException
     */
    protected int getLength (final XMLElementIF elem) throws SerialException
    {
        try
        {
            // Example with count 4 and load factor 0.75: 4*0.75 gives 3, plus 4/20 gives 0, plus 3
            // gives 6. Since 6 exceeds 4 and is even, it drops to 5. A stored length of 4 would
            // then cap it at 4.
            int origLength = elem.getAttrInteger("length");
            int elements = elem.getAttrInteger("count");

            // calculate the length of the table in a way that you have a good
            // performance when more entries are added to the map

            float loadFactor = getLoadFactor(elem);
            // NaN fails the "> 0" test as well, so only positive finite load factors get past this
            // check.
            if ((elements < 0) || !(loadFactor > 0) || Float.isInfinite(loadFactor))
            {
                throw new SerialException(new JavaException(new IllegalArgumentException(
                    "count=" + elements + ", loadFactor=" + loadFactor)));
            }

            // the table never holds more entries than the element contains
            elements = Math.min(elements, countEntries(elem));

            // The float product is truncated toward zero before the small additions.
            long length = (long)(elements * loadFactor) + (elements / 20) + 3;
            if ((length > elements) && ((length & 1) == 0))
            {
                length--;
            }

            if ((origLength > 0) && (length > origLength))
            {
                length = origLength;
            }

            // The result is at least min(3, origLength) when origLength is positive, and at least
            // 3 otherwise, so it is never below 1. The min keeps the cast to int from wrapping.
            return (int) Math.min(length, Integer.MAX_VALUE);
        }
        catch (XMLException xmlE)
        {
            throw new MalformedElementException(xmlE, elem);
        }
    }

    /**
     * Create the entries array with the corresponding length.
     * @param table Hashtable that is being accessed
     * @param length the calculated length of the table
     * @return table Entry[]
     * @exception (SerialException) SerialException on reflection
     */
    protected Object createEntries (Hashtable table, int length) throws SerialException
    {
        // The component type comes from the declared type of the "table" field, so the array holds
        // the entry class that Hashtable itself uses.
        Class arrCls = SerialToolkit.getField(table, "table").getType();
        return Array.newInstance(arrCls.getComponentType(), length);
    }

    /**
     * Count the key/value pairs contained in the given XML element.
     */
    private static int countEntries (final XMLElementIF elem)
    {
        // Only whole pairs are counted. Five sub-elements give 2, and no sub-elements give 0.
        int n = 0;
        Iterator it = elem.getSubElements();
        while (it.hasNext())
        {
            it.next();
            n++;
        }
        return n / 2;
    }
    
    private static final SerialID serialID = new SerialID("java.util.Hashtable");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static DeserializerIF instance = null;
}
