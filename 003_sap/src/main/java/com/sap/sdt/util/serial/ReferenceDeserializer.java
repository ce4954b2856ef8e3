package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 *Package visible class used to deserialize a reference.
 */
class ReferenceDeserializer extends AbstractDeserializer {

   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ReferenceDeserializer.java#2 $";
    
  /**
   * Gets the instance of this deserializer
   * 
   * @return deserializer used to deserialize a reference
   */
  public static DeserializerIF instance() {
    // Created on the first call and shared by all later calls.
    if (instance == null) {
      instance = new ReferenceDeserializer();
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
   * This method looks up the already deserialized object by the Uid
   * stored in the reference element.
   * 
   * @see com.sap.sdt.util.serial.AbstractDeserializer#createObject(DeserializerTransactionIF)
   * @param ta
   *          current transaction
   * @return deserialized object
   * @throws SerialException
   *           for any exception.
   */
  protected Object createObject(DeserializerTransactionIF ta) throws SerialException {
    Object obj = null;
    XMLElementIF rootElem = ta.getXML();
    try {
      // The uid attribute names an object that was already deserialized in this same transaction.
      // The reference is resolved through the transaction, never built anew.
      obj = ta.getObjectByUid(rootElem.getAttrString(SerialConstants.ATTR_UID));
    } catch (XMLException xmlE) {
      // Unlike PrimitiveDeserializer, an XML error here is reported as MalformedElementException,
      // carrying the element that could not be read.
      throw new MalformedElementException(xmlE, rootElem);
    }
    return obj;
  }

  /**
   * No processing is needed for the reference.
   * 
   * @param obj -
   *          processed object (reference)
   * @param ta - deserializer transaction.
   * @throws SerialException
   * @see com.sap.sdt.util.serial.AbstractDeserializer#process( Object,
   *      DeserializerTransactionIF )
   */
  protected void process(Object obj, DeserializerTransactionIF ta)
      throws SerialException {
    // The referenced object was processed when it was first deserialized, so it is returned
    // untouched.
    return;// no processing needed.
  }

  //--------------------------------------------------------------------------
  // member
  //--------------------------------------------------------------------------
  private static final SerialID serialID = new SerialID("Reference");
  private static final VersionIF version = VersionFactory.createVersion("1.0");

  private static DeserializerIF instance = null;
  
}
