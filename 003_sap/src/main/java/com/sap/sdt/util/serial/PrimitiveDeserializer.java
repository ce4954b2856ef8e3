/*
 * Rebuilds a boxed primitive from an XML element written with the "Primitive" serial id.
 * createObject reads the type attribute, maps its name to a type code through TypeMapper, and
 * passes the element's value text from getValue to the matching wrapper constructor. One shared
 * instance is created lazily, and process adds nothing after creation. XML read errors become a
 * SerialException.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 *Package visible class used to create a Primitive.
 * 
 */
class PrimitiveDeserializer extends AbstractDeserializer {

   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/PrimitiveDeserializer.java#2 $";
    
  /**
   * Gets the instance of this deserializer.
   * 
   * @return deserializer used to instantiate back a primitive
   */
  public static DeserializerIF instance() {
    if (instance == null) {
      instance = new PrimitiveDeserializer();
    }
    return instance;
  }

  /**
   * @see com.sap.sdt.util.serial.DeserializerIF#getSerialID()
   */
  public SerialID getSerialID() {
    return serialID;
  }

  /**
   * @see com.sap.sdt.util.serial.DeserializerIF#getVersion()
   */
  public VersionIF getVersion() {
    return version;
  }

  /**
   * @see com.sap.sdt.util.serial.AbstractDeserializer#createObject(DeserializerTransactionIF)
   */
  protected Object createObject(DeserializerTransactionIF ta)
      throws SerialException {
    Object obj = null;
    XMLElementIF rootElem = ta.getXML();
    try {
      String typeName = rootElem.getAttrString(SerialConstants.ATTR_TYPE);
      int type = TypeMapper.getType(typeName);
      switch (type) {
      case SerialConstants.TYPE_PRIMITIVE_BOOLEAN:
        // Boolean's String constructor gives true only for "true" in any case, so any other text
        // yields false rather than an error.
        obj = new Boolean(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_CHAR:
        // Only the first character is kept; an empty value throws StringIndexOutOfBoundsException,
        // which the XMLException handler does not catch.
        char c = getValue(rootElem).charAt(0);
        obj = new Character(c);
        break;

      case SerialConstants.TYPE_PRIMITIVE_BYTE:
        // Malformed or out-of-range text, such as "300" for a byte, throws NumberFormatException
        // from the wrapper constructor and escapes uncaught.
        obj = new Byte(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_SHORT:
        obj = new Short(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_INTEGER:
        obj = new Integer(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_LONG:
        obj = new Long(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_FLOAT:
        obj = new Float(getValue(rootElem));
        break;

      case SerialConstants.TYPE_PRIMITIVE_DOUBLE:
        obj = new Double(getValue(rootElem));
        break;

      // Any code outside the eight primitive cases ends here, including the wrapper-class codes 11
      // to 18.
      default:
        throw new TypeMappingNotFoundException(typeName);
      }
    } catch (XMLException xmlE) {
      throw new SerialException(xmlE);
    }
    return obj;
  }

  /**
   * No further processing after primitive is created.
   * 
   * @param obj - processed object (primitive)
   * @param ta - deserializer transaction.
   * @throws SerialException
   * @see com.sap.sdt.util.serial.AbstractDeserializer#process(java.lang.Object,DeserializerTransactionIF)
   * 
   */
  protected void process(Object obj, DeserializerTransactionIF ta)
      throws SerialException {
    return;// no further processing
  }

  //--------------------------------------------------------------------------
  // member
  //--------------------------------------------------------------------------
  private static final SerialID serialID = new SerialID("Primitive");
  /**
   * Uses the same "Primitive" id string as PrimitiveSerializer, which pairs the two.
   */
  private static final VersionIF version = VersionFactory.createVersion("1.0");
  private static DeserializerIF instance = null;
}
