package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 *Package visible class used to serialize a reference
 */
class ReferenceSerializer extends AbstractSerializer {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ReferenceSerializer.java#2 $";
    
  /**
   * Get the instance of this serializer
   * @return Serializer used to serialize a reference. 
   */
  public static SerializerIF instance() {
    // Created on the first call and shared by all later calls.
    if (instance == null) {
      instance = new ReferenceSerializer();
    }
    return instance;
  }

  /**
   * @see com.sap.sdt.util.serial.AbstractSerializer#getSerialID() the a serial id associated with this object.
   */
  public SerialID getSerialID() {
    return serialID;
  }

  /**
   * @see com.sap.sdt.util.serial.SerializerIF#getVersion() the version associated with this object.
   */
  public VersionIF getVersion() {
    return version;
  }

  /**
   * This method create a <code>ref</code> XMlElement containing the Uid of the object
   * 
   * @see com.sap.sdt.util.serial.AbstractSerializer#process(SerializerTransactionIF)
   * @param ta - The transaction responsible for the serialization of this object.
   * @return the <code>ref</code> XMlElement containing the Uid of the object
   * @throws SerialException for any SerialException that occured during serialization.
   * 
   */
  protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
    // Only the root element is written, with no value child. The uid it carries is what
    // ReferenceDeserializer reads from the _uid attribute.
    return createRootElem(ta.getCurrent());
  }

  /**
   * Same id string and version as ReferenceDeserializer.
   */
  private static final SerialID serialID = new SerialID("Reference");
  private static final VersionIF version = VersionFactory.createVersion("1.0");

  private static SerializerIF instance = null;
}
