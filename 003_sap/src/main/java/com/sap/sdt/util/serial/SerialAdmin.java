package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * SerialAdmin class centralizes the various methods of the
 * <code>Serializer</code> classes plus some convenience methods.
 */
public final class SerialAdmin implements SerialConstants {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialAdmin.java#2 $";

  /**
   * Prevent instantiation.
   */
  private SerialAdmin() {
  }

  //*************************************************************************
  // Static Methods
  //*************************************************************************

  /**
   * Serializes the given <code>boolean</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>boolean</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(boolean primitive) throws SerialException {
    // Works on the copy returned by getSTA, not on the shared transaction itself.
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>char</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>char</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(char primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>byte</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>byte</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(byte primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>short</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>short</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(short primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>int</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>int</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(int primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>long</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>long</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(long primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>float</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>float</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(float primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**
   * Serializes the given <code>double</code> primitive into an XMLElement.
   * 
   * @param primitive -
   *          the <code>double</code> primitive to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(double primitive) throws SerialException {
    return getSTA().process(primitive);
  }

  /**                            
   * Serializes the given <code>Object</code> into an XMLElement.
   * 
   * @param obj -
   *          the <code>Object</code> to serialize.
   * @return XMLElementIF - the result of the serialization.
   * @throws SerialException - thrown in the case of an exception during serialization.
   */
  public static XMLElementIF serialize(Object obj) throws SerialException {
    // Wrapper objects such as Integer arrive here rather than at the primitive overloads, because
    // overload resolution uses the static argument type.
    return getSTA().process(obj);
  }

  /**
   * Deserializes the given root XMLElement returning an Object.
   * 
   * @param rootElem -
   *          the root XMLElement to deserialize.
   * @return Object - the result of the deserialization.
   * @throws SerialException - thrown in the case of an exception during deserialization.
   */
  public static Object deserialize(XMLElementIF rootElem) throws SerialException {
    // Works on the copy returned by getDTA, not on the shared transaction.
    return getDTA().process(rootElem);
  }

  /**
   * Deserializes the given root XMLElement into the given Object.
   * 
   * @param parent -
   *          the Object to deserialize into.
   * @param rootElem -
   *          the root XMLElement to deserialize from.
   * @throws SerialException - thrown in the case of an exception during deserialization.
   */
  public static void deserialize(Object parent, XMLElementIF rootElem)
      throws SerialException {
    // Fills the given parent instead of creating a new root object.
    getDTA().process(parent, rootElem);
  }

  /**
   * Add a serializer to the serializer transaction.
   * 
   * @param serializer
   *          the serializer to register.
   */
  public static void register(SerializerIF serializer) {
    // Creates the default transaction if none is set, so register may come before setSTA. A later
    // setSTA replaces the transaction and leaves these registrations on the old one.
    if (sTA == null) {
      sTA = new DefaultSerializerTransaction();
    }
    sTA.register(serializer);
  }

  /**
   * Add a deserializer to the deserializer transaction.
   * 
   * @param deserializer -
   *          the deserializer to register.
   */
  public static void register(DeserializerIF deserializer) {
    // Same lazy creation as for serializers. A later setDTA leaves registrations made here on the
    // replaced transaction.
    if (dTA == null) {
      dTA = new DefaultDeserializerTransaction();
    }
    dTA.register(deserializer);
  }

  /**
   * Set the custom serializer transaction to use.
   * 
   * @param ta -
   *          the custom serializer transaction to use.
   */
  public static void setSTA(SerializerTransactionIF ta) {
    // Replaces the shared transaction. Passing null makes getSTA create a fresh default on next
    // use.
    sTA = ta;
  }

  /**
   * Set the custom deserializer transaction to use.
   * 
   * @param ta -
   *          the custom deserializer transaction to use.
   */
  public static void setDTA(DeserializerTransactionIF ta) {
    // Replaces the shared transaction. Passing null makes getDTA create a fresh default on next
    // use.
    dTA = ta;
  }

  /**
   * Set the serializer transaction to paranoid or not paranoid.
   * 
   * @param isParanoid -
   *          whether the serializer transaction is paranoid.
   */
  public static void setParanoid(boolean isParanoid) {
    // Creates the default transaction first if none is set, as register does.
    if (sTA == null) {
      sTA = new DefaultSerializerTransaction();
    }
    sTA.setParanoid(isParanoid);
  }

  //*************************************************************************
  // Internal Methods
  //*************************************************************************

  /** Get a copy of the serializer transaction. **/
  protected static SerializerTransactionIF getSTA() {
    // Callers always get copy(), never the shared instance, so processing never runs on the shared
    // transaction.
    if (sTA == null) {
      sTA = new DefaultSerializerTransaction();
    }
    return sTA.copy();
  }

  /** Get a copy of the deserializer transaction. **/
  protected static DeserializerTransactionIF getDTA() {
    // Callers always get copy(), never the shared instance.
    if (dTA == null) {
      dTA = new DefaultDeserializerTransaction();
    }
    return dTA.copy();
  }

  //*************************************************************************
  // Members
  //*************************************************************************

  private static SerializerTransactionIF sTA = null;
  /**
   * Both transactions are shared by all callers and created lazily. Null means the default is
   * built on next access.
   */
  private static DeserializerTransactionIF dTA = null;
}
