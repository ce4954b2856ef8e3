package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Implementation of the DeserializerIF for the verbatim class java.lang.Object. The object is rebuilt
 * from its type attribute and its value. 
 */
class ObjectDeserializer extends AbstractDeserializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ObjectDeserializer.java#2 $";
    
    /**
     * Get the ObjectDeserializer instance.
     * @return instance
     */
    public static DeserializerIF instance ()
    {
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new ObjectDeserializer();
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
     * Create the cached object.
     * @param ta DeserializerTransactionIF
     * @return the cached object
     * @exception (SerialException) the exception
     */
    protected Object createObject (DeserializerTransactionIF ta) throws SerialException
    {
        Object obj = null;
        XMLElementIF rootElem = ta.getXML();
        try
        { 
            // The "_type" attribute picks the object to build. A name TypeMapper does not map
            // reaches the default branch and raises TypeMappingNotFoundException.
            String typeName = rootElem.getAttrString("_type");
            int type = TypeMapper.getType(typeName);
            
            // wrapper types and String
            switch (type)
            {
                case 11:
                    {
                        // Boolean(String) never fails: any text other than "true", ignoring case,
                        // gives false.
                        obj = new Boolean(getValue(rootElem));
                        break;
                    }
                case 13:
                    {
                        obj = new Byte(getValue(rootElem));
                        break;
                    }
                case 12:
                    {
                        // Only the first character of the value is kept, and the rest is ignored.
                        char c = getValue(rootElem).charAt(0);
                        obj = new Character(c);
                        break;
                    }
                case 14:
                    {
                        obj = new Short(getValue(rootElem));
                        break;
                    }
                case 15:
                    {
                        // The numeric constructors throw NumberFormatException on unparsable text.
                        // That is not an XMLException, so it is not turned into
                        // MalformedElementException.
                        obj = new Integer(getValue(rootElem));
                        break;
                    }
                case 16:
                    {
                        obj = new Long(getValue(rootElem));
                        break;
                    }
                case 17:
                    {
                        obj = new Float(getValue(rootElem));
                        break;
                    }
                case 18:
                    {
                        obj = new Double(getValue(rootElem));
                        break;
                    }                
                case 19:
                    {
                        obj = new String(getValue(rootElem));
                        break;
                    }
                default:
                    // An enum constant comes by its name, an InetAddress as "host/address"
                    // (InetAddress.toString), see SerialTarget.
                    Class cls = Class.forName(typeName);
                    if (Enum.class.isAssignableFrom(cls))
                        obj = Enum.valueOf(cls.isEnum() ? cls : cls.getSuperclass(), getValue(rootElem));
                    else if (java.net.InetAddress.class.isAssignableFrom(cls)) {
                        String[] hostAddr = getValue(rootElem).split("/", 2);
                        obj = java.net.InetAddress.getByAddress(hostAddr[0].length() == 0 ? null : hostAddr[0],
                            java.net.InetAddress.getByName(hostAddr[1]).getAddress());
                    }
                    else
                        throw new TypeMappingNotFoundException(typeName);
            }
            return obj;
        }
        catch (XMLException xmlE)
        {
            throw new MalformedElementException(xmlE, rootElem);
        }
        catch (ClassNotFoundException cnfE)
        {
            throw new TypeMappingNotFoundException(cnfE.getMessage());
        }
        catch (java.net.UnknownHostException uhE)
        {
            throw new SerialException(new com.sap.sdt.util.diag.JavaException(uhE));
        }
    }
    
    /**
     * Converts the XML DOM to the fields of the cached object. The implementation is empty because the
     * createObject method already did all the work.
     * @param obj instance of Object
     * @param ta DeserializerTransactionIF
     * @exception (SerialException) the exception
     */
    protected void process (Object obj, DeserializerTransactionIF ta) throws SerialException
    {
    }

    /**
     * "Object" matches ObjectSerializer's serial ID, which pairs the two.
     */
    private static final SerialID serialID = new SerialID("Object");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static DeserializerIF instance = null;
}
