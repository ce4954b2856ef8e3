package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Implementation of the DeserializerIF for class java.util.LinkedList.
 */
class LinkedListDeserializer extends AbstractDeserializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/LinkedListDeserializer.java#2 $";

    /**
     * Get the LinkedListDeserializer instance.
     * @return instance
     */
    public static DeserializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new LinkedListDeserializer();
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
        // A fresh header replaces the list's own, so the list is linked as empty before process
        // appends the stored values.
        LinkedList list = (LinkedList) target;
        SerialToolkit.setValue(list, createHeader(list), "header");

        // All remaining elements in the root element are values.
        process(list, ta);
    }

    /**
     * Create the LinkedList object for the given XML element.
     */
    protected Object createObject (DeserializerTransactionIF ta) throws SerialException
    {
        return new LinkedList();
    }

    /** process method */
    protected void process (final Object obj, DeserializerTransactionIF ta) throws SerialException
    {
        LinkedList list = (LinkedList) obj;
        XMLElementIF rootElem = ta.getXML();

        // go through all values and add them to the list
        Iterator it = rootElem.getSubElements();
        // Each sub-element is one value, kept in stored order. "_null" yields null, which
        // LinkedList accepts.
        while (it.hasNext())
        {
            XMLElementIF val = (XMLElementIF) it.next();
            Object valObj = null;
            if (!val.getName().equals("_null"))
            {
                valObj = ta.process(val);
            }
            list.add(valObj);
        }
    }

    /**
     * Return the header of the linked list
     * @param list the linked list
     * @return header the instance representing the header of the list
     */
    protected Object createHeader (LinkedList list) throws SerialException
    {
        try
        {
            // The header's type is the list's internal entry class, found through the declared
            // type of the "header" field.
            Class cls = SerialToolkit.getField(list, "header").getType();

            // the header type is constructed with the element, the next and the
            // previous entry as parameters
            Class[] params = new Class[] { (objectClass==null?objectClass=loadClass("java.lang.Object"):objectClass), cls, cls };
            // The constructor takes the element, then next and previous, as Object, cls, cls. It
            // is not public, so access is forced before calling it.
            Constructor ctor = cls.getDeclaredConstructor(params);
            ctor.setAccessible(true);

            // create an instance of the header with element, next and previous set to null
            Object obj = ctor.newInstance(null, null, null);

            // next and previous must point to the header itself
            SerialToolkit.setValue(obj, obj, "next");
            // With next and previous both pointing at the header itself, it is the sentinel of an
            // empty circular list.
            SerialToolkit.setValue(obj, obj, "previous");
            return obj;
        }
        catch (Exception e)
        {
            // Every reflection failure, whether a missing field or constructor or an access or
            // instantiation error, is reported as one SerialException.
            throw new SerialException(new JavaException(e));
        }
    }

    /**
     * Load a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class loadClass(java.lang.String className)
    { 
        try
        {
          try
          {
            // A missing class is rethrown as NoClassDefFoundError, with the original exception as
            // its cause.
            return Class.forName(className);
          }
          catch (java.lang.ClassNotFoundException e)
          {        
              throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
          }
        }
        catch(Throwable t)
        {
          // rethrowUnchecked passes any Throwable on unchanged, so this method needs no checked
          // throws clause.
          throw rethrowUnchecked(t);
        }        
    }
    
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrowUnchecked(java.lang.Throwable t) throws T
    { 
        // The cast to T is erased and checks nothing, so the throwable leaves as it is. The
        // RuntimeException return type only lets callers write "throw", and the method never
        // returns.
        throw (T) t;
    }
    
    private static final SerialID serialID = new SerialID("java.util.LinkedList");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static DeserializerIF instance = null;
    /**
     * Set by createHeader on first use and null until then.
     */
    static Class objectClass;
}
