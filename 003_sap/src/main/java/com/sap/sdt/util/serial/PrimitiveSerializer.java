package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 *Package visible class used to serialize a Primitive.
 */
class PrimitiveSerializer extends AbstractSerializer {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/PrimitiveSerializer.java#2 $";
    
  /**
   * Gets the instance of this serializer.
   * 
   * @return serializer used to serialize a Primitive.
   */
  public static SerializerIF instance() {
    // Created on the first call and shared by all later calls.
    if (instance == null) {
      instance = new PrimitiveSerializer();
    }
    return instance;
  }

  /**
   * @see com.sap.sdt.util.serial.SerializerIF#getSerialID()
   */
  public SerialID getSerialID() {
    return serialID;
  }
  
  /**
   * Gets the default Version used by this serialize.
   * @return the default Version used by this serialize.
   * @see com.sap.sdt.util.serial.SerializerIF#getVersion()
   */
  public VersionIF getVersion() {
    return version;
  }
  
  /**
   * Serialize a Primitive object into an XMLElement.
   * 
   * @param ta - The serializer transaction in charge of the serialization.
   * @return the XMLElement representing the primitive object.
   * @throws SerialException for SerialException that occured during serialization.
   * @see com.sap.sdt.util.serial.AbstractSerializer#process( SerializerTransactionIF )
   */
  protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
    // One value child holds the text from getObjectValue. That text must stay parseable by the
    // wrapper constructor in PrimitiveDeserializer, e.g. Float.toString(1.5f) gives "1.5".
    XMLElementIF rootElem = createRootElem(ta.getCurrent());
    rootElem.add(createValueElem(ta.getCurrent().getObjectValue()));
    return rootElem;
  }

  /**
   * Same id string and version as PrimitiveDeserializer. SerialID equality compares only the
   * string.
   */
  private static final SerialID serialID = new SerialID("Primitive");
  private static final VersionIF version = VersionFactory.createVersion("1.0");
  private static SerializerIF instance = null;

}
