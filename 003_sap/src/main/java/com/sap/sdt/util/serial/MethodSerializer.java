package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Method;

/**
 * Implementation of the SerializerIF for serializing a java.lang.reflect.Method. 
 */
class MethodSerializer extends AbstractSerializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/MethodSerializer.java#2 $";
    
    /**
     * Get the MethodSerializer instance.
     * @return instance
     */
    public static SerializerIF instance ()
    { 
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new MethodSerializer();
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
        Method method = (Method) ta.getCurrent().getObject();
        
        // Extract required attributes from java.lang.reflect.Method
        Class cls = method.getDeclaringClass();
        // The declaring class is written so that getDeclaredMethod on that class finds the method
        // again.
        String name = method.getName();
        Class[] classes = method.getParameterTypes();
        
        // Construct a string representation
        String value = cls.getName() + "@" + name;
        // "@" cannot occur in Java class or method names, so it splits the value without
        // ambiguity. A method without parameters yields just "class@name".
        for (int i = 0; i < classes.length; i++)
        {
            value += "@" + classes[i].getName();
        }
        
        // Add the object value to the element and return it
        rootElem.add(createValueElem(value));
        return rootElem;
    }
    
    private static final SerialID serialID = new SerialID("java.lang.reflect.Method");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static SerializerIF instance = null;
}
