package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Serialization is enabled through the serializer, that
 * takes care of the object-specific portion of the
 * serialization/deserialization.
 */

public interface SerializerIF extends SerialConstants {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerIF.java#2 $
  String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerIF.java#2 $";

  // Retrieves the serial ID of the class that this serializer is handling
  SerialID getSerialID();

  // Retrieves version of class handled
  VersionIF getVersion();

  // Performs the actual processing of the object
  XMLElementIF serialize(SerializerTransactionIF txn) throws SerialException;
}
