package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Field;

/**
 * Objects are serialized and de-serialized using special transaction
 * framework on a per object basis, meaning each object to be
 * processed requires a proper serialization transaction.
 *
 * The SerializerTransaction is this framework.
 *
 */

public interface SerializerTransactionIF extends SerialConstants {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerTransactionIF.java#2 $
  String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerializerTransactionIF.java#2 $";

  // Retrieves version
  VersionIF getVersion();

  // Paranoid mode
  void setParanoid(boolean paranoid);
  /**
   * Returns the flag last set by setParanoid.
   */
  boolean isParanoid();

  // Retrieves the serializer for the given target
  SerializerIF getSerializer(SerialTarget proxy) throws SerialException;

  SerializerTransactionIF copy();

  /**
   * One overload per primitive type, so primitive values reach the transaction unboxed.
   */
  XMLElementIF process(boolean value) throws SerialException;
  XMLElementIF process(char    value) throws SerialException;
  XMLElementIF process(byte    value) throws SerialException;
  XMLElementIF process(short   value) throws SerialException;
  XMLElementIF process(int     value) throws SerialException;
  XMLElementIF process(long    value) throws SerialException;
  XMLElementIF process(float   value) throws SerialException;
  XMLElementIF process(double  value) throws SerialException;
  XMLElementIF process(Object  value) throws SerialException;

  /**
   * These overloads pass the field or the type together with the object, in addition to the value
   * alone.
   */
  XMLElementIF process(Object target, Field field) throws SerialException;
  XMLElementIF process(Object value,  Class type)  throws SerialException;

  // Retrieve current object
  SerialTarget getCurrent();

  // Register serializer and proxy
  void register(SerializerIF  serializer);
  void register(SerialTarget current);
  /**
   * Checks by serial ID whether a serializer is already registered.
   */
  boolean idIsRegistered(SerialID id);
}
