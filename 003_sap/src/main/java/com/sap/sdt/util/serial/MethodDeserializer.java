package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.StringTokenizer;

/**
 * Implementation of the DeserializerIF for the verbatim class java.lang.reflect.Method. 
 * The method is described by its value: class name, method name and parameter types separated by "@". 
 */
class MethodDeserializer extends AbstractDeserializer
{
    /** RCS release info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/MethodDeserializer.java#2 $";
    
    /**
     * Get the MethodDeserializer instance.
     * @return instance
     */
    public static DeserializerIF instance ()
    {
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new MethodDeserializer();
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
            // The expected value is the declaring class, the method name, then one token per
            // parameter type, for example "java.lang.String@indexOf@int". StringTokenizer skips
            // empty tokens, and at least two tokens must be present.
            String value = getValue(rootElem);
            StringTokenizer tok = new StringTokenizer(value, "@");
            int num = tok.countTokens(); 
            
            // Get the class that contains the method
            Class cls = Class.forName(tok.nextToken());
            
            // Get the method name
            String name = tok.nextToken();
            
            // Iterate on the parameters
            Class[] params = new Class[num - 2];
            // countTokens counted every token, so num - 2 of them are parameter types.
            for (int i = 0; i < num - 2; i++)
            {
                String param = tok.nextToken();
                // Codes 1 to 9 go through TypeMapper.getPrimitiveClass, because Class.forName
                // cannot load a primitive type name. Every other name, array names included, is
                // loaded by Class.forName.
                int type = TypeMapper.getType(param);
                switch (type)
                {
                    // primitive types
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        {
                            params[i] = TypeMapper.getPrimitiveClass(type);
                            break;
                        }
                    default:
                        {
                            Class paramCls = Class.forName(param);
                            params[i] = paramCls;
                            break;
                        }
                }
            }
            // getDeclaredMethod finds methods of any visibility declared on cls itself, but not
            // inherited ones. The serializer writes the declaring class to match this.
            obj = cls.getDeclaredMethod(name, params); 
            return obj;
        }
        catch (XMLException xmlE)
        {
            throw new MalformedElementException(xmlE, rootElem);
        }
        catch (ClassNotFoundException cnfE)
        {
            throw new SerialException(new JavaException(cnfE));
        }
        catch (SecurityException sE)
        {
            // SecurityException gets its own exception type. The other reflection failures are
            // wrapped in SerialException.
            throw new SecurityViolationException(new JavaException(sE));
        }
        catch (NoSuchMethodException nsmE)
        {
            throw new SerialException(new JavaException(nsmE));
        }
    }
    
    /**
     * Converts the XML DOM to the fields of the cached object. The implementation is empty because the
     * createObject method already did all the work.
     * @param obj instance of Method
     * @param ta DeserializerTransactionIF
     * @exception (SerialException) the exception
     */
    protected void process (Object obj, DeserializerTransactionIF ta) throws SerialException
    {
    }


    private static final SerialID serialID = new SerialID("java.lang.reflect.Method");
    private static final VersionIF version = VersionFactory.createVersion("1.0");
    private static DeserializerIF instance = null;
}
