package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;

import java.lang.reflect.Field;

/**
 * Package visible to store state information about an object currently
 * being serialized.
 */
final class SerialTarget implements SerialConstants {
    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialTarget.java#2 $";

  /**
   * These values equal ATTR_VALUE_ROOT and ATTR_VALUE_BASE in SerialConstants.
   */
  private static final String FIELD_ROOT = "root";
  private static final String FIELD_BASE = "base";
  
  /**
   * Constructor for a boolean primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(boolean val) {
    // Each primitive constructor sets the value and typeID before initFromPrimitive, which reads
    // typeID to derive the type name and serial ID.
    booleanVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_BOOLEAN;
    initFromPrimitive();
  }

  /**
   * Constructor for a char primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(char val) {
    charVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_CHAR;
    initFromPrimitive();
  }

  /**
   * Constructor for a byte primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(byte val) {
    byteVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_BYTE;
    initFromPrimitive();
  }

  /**
   * Constructor for a short primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(short val) {
    shortVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_SHORT;
    initFromPrimitive();
  }

  /**
   * Constructor for a int primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(int val) {
    intVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_INTEGER;
    initFromPrimitive();
  }

  /**
   * Constructor for a long primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(long val) {
    longVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_LONG;
    initFromPrimitive();
  }

  /**
   * Constructor for a float primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(float val) {
    floatVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_FLOAT;
    initFromPrimitive();
  }

  /**
   * Constructor for a double primitive.
   * 
   * @param val -
   *          the actual object to be serialized
   */
  SerialTarget(double val) {
    doubleVal = val;
    fieldName = FIELD_ROOT;
    typeID = TYPE_PRIMITIVE_DOUBLE;
    initFromPrimitive();
  }

  /**
   * Constructor for an Object type.
   * 
   * @param obj -
   *          the object to be serialized
   */
  SerialTarget(Object obj) {
    // typeID stays TYPE_UNKNOWN here; initFromObject derives it from the runtime class.
    objVal = obj;
    fieldName = FIELD_ROOT;
    initFromObject();
  }

  /**
   * Constructor for a class field type based on reflection.
   * 
   * @param parent -
   *          The object containing the field to be serialized
   * @param field -
   *          The field to be input to the serializer.
   * @throws SerialException for exception during the serialization.
   */
  SerialTarget(Object parent, Field field) throws SerialException {
    this.field = field;
    isPrimitive = field.getType().isPrimitive();
    fieldName = field.getName();
    // Lets private fields be read. A SecurityException thrown here is not caught below.
    field.setAccessible(true);
    try {
      if (isPrimitive) {
        // The primitive class name, e.g. "int", is mapped to its TYPE_PRIMITIVE_* constant.
        typeID = TypeMapper.getType(field.getType().getName());
        switch (typeID) {
        case TYPE_PRIMITIVE_BOOLEAN:
          booleanVal = field.getBoolean(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_CHAR:
          charVal = field.getChar(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_BYTE:
          byteVal = field.getByte(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_SHORT:
          shortVal = field.getShort(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_INTEGER:
          intVal = field.getInt(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_LONG:
          longVal = field.getLong(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_FLOAT:
          floatVal = field.getFloat(parent);
          initFromPrimitive();
          break;

        case TYPE_PRIMITIVE_DOUBLE:
          doubleVal = field.getDouble(parent);
          initFromPrimitive();
          break;
        }
      } else {
        // Reads the current reference. A null field value leaves the target marked not
        // serializable.
        objVal = field.get(parent);
        initFromObject();
      }
    } catch (IllegalAccessException iaE) {
      throw new SerialException(new JavaException(iaE));
    }
  }

  /**
   * Constructor for a base class.
   * 
   * @param val -
   *          the object to be serialized
   * @param cls -
   *          the base class of <code>val</code>
   * @param uid - uid associated with the target
   */
  SerialTarget(Object val, Class cls, Uid uid) {
    // No new Uid is made here: the given uid is kept. typeID stays TYPE_UNKNOWN, and serialID
    // stays null.
    this.objVal = val;
    this.uid = uid;
    this.typeName = cls.getName();
    this.fieldName = FIELD_BASE;
    this.isBaseClass = true;
  }

  //*************************************************************************
  // Methods
  //*************************************************************************

  /** Get the underlying object. 
   * @return the underlying object.
   * **/
  public Object getObject() {
    return objVal;
  }

  /** Get the underlying object value as a String. 
   * @return the underlying object value.
   * @see java.lang.Byte#toString(byte)
   * @see java.lang.Short#toString(short)
   * @see java.lang.Integer#toString(int)
   * @see java.lang.Long#toString(long)
   * @see java.lang.Float#toString(float)
   * @see java.lang.Double#toString(double)
   * **/
  String getObjectValue() {
    String value = null;
    // Wrapper and String targets carry TYPE_OBJECT_* or TYPE_STRING and take the default branch,
    // which needs a non-null objVal. Example: int 42 gives "42".
    switch (typeID) {
    case TYPE_PRIMITIVE_BOOLEAN:
      value = booleanVal ? "true" : "false";
      break;

    case TYPE_PRIMITIVE_CHAR:
      // Yields a one-character string, matching the single charAt(0) read in
      // PrimitiveDeserializer.
      value = charVal + "";
      break;

    case TYPE_PRIMITIVE_BYTE:
      value = Byte.toString(byteVal);
      break;

    case TYPE_PRIMITIVE_SHORT:
      value = Short.toString(shortVal);
      break;

    case TYPE_PRIMITIVE_INTEGER:
      value = Integer.toString(intVal);
      break;

    case TYPE_PRIMITIVE_LONG:
      value = Long.toString(longVal);
      break;

    case TYPE_PRIMITIVE_FLOAT:
      // Float.toString gives the shortest text that parses back to the same float, e.g. 0.1f gives
      // "0.1"; NaN gives "NaN".
      value = Float.toString(floatVal);
      break;

    case TYPE_PRIMITIVE_DOUBLE:
      value = Double.toString(doubleVal);
      break;

    default:
        value = (objVal instanceof Enum) ? ((Enum) objVal).name() : objVal.toString();
    	break;
    }
    return value;
  }

  /** Get the uid associated with this target. 
   * @return the uid associated with this target.
   * **/
  Uid getUid() {
    return uid;
  }

  /** Set the uid associated with this target.
   * @param uid - The uid to associate with this target.
   * **/
  void setUid(Uid uid) {
    this.uid = uid;
  }

  /** Get the type ID.
   * @return The typeID.
   *  **/
  int getTypeID() {
    return typeID;
  }

  /** Get the type name.
   * @return The type name.
   * **/
  String getTypeName() {
    return typeName;
  }

  /** Get the component name (i.e. the type of component for an Array).
   * @return The component type name.
   * **/
  String getCompName() {
    return compName;
  }

  /** Get the field name.
   * @return The field name.
   * **/
  String getFieldName() {
    return fieldName;
  }

  /** Get the serial id for this target.
   * @return The serial id.
   * **/
  SerialID getSerialID() {
    return serialID;
  }

  boolean isSerializable() {
    return isSerializable;
  }

  boolean isPrimitive() {
    return isPrimitive;
  }

  boolean isBaseClass() {
    return isBaseClass;
  }

  //*************************************************************************
  // Internal Methods
  //*************************************************************************

  private void initFromPrimitive() {
    // Each primitive target gets its own new Uid instance, even for equal values.
    uid = new Uid();
    isPrimitive = true;
    typeName = TypeMapper.getName(typeID);
    generateSerialID();
  }

  private void initFromObject() {
    // A null object gets no uid, typeName or serialID; isSerializable false marks it for callers.
    if (objVal == null) {
      isSerializable = false;
    } else {
      uid = new Uid();
      // Must be set before generateSerialID, which checks isArray first.
      isArray = objVal.getClass().isArray();
      typeName = objVal.getClass().getName();
      typeID = TypeMapper.getType(typeName);
      if (isArray) {
        // For int[] the class name is "[I" and the component name is "int".
        compName = objVal.getClass().getComponentType().getName();
      }
      generateSerialID();
    }
  }

  private void generateSerialID() {
    // The order of checks decides the serializer. Arrays win over ExternalIF, wrappers and String
    // go to ObjectSerializer, and everything else goes to DefaultSerializer.
    if (isArray) {
      serialID = ArraySerializer.instance().getSerialID();
    } else if (isPrimitive) {
      serialID = PrimitiveSerializer.instance().getSerialID();
    } else if (objVal instanceof ExternalIF) {
      serialID = ExternalSerializer.instance().getSerialID();
    } else if (objVal instanceof Enum || objVal instanceof java.net.InetAddress) {
      // written as text: an enum constant by its name, an InetAddress as "host/address"
      serialID = ObjectSerializer.instance().getSerialID();
    } else {
      switch (typeID) {
      case TYPE_OBJECT_BOOLEAN:
      case TYPE_OBJECT_CHAR:
      case TYPE_OBJECT_BYTE:
      case TYPE_OBJECT_SHORT:
      case TYPE_OBJECT_INTEGER:
      case TYPE_OBJECT_LONG:
      case TYPE_OBJECT_FLOAT:
      case TYPE_OBJECT_DOUBLE:
      case TYPE_STRING:
        serialID = ObjectSerializer.instance().getSerialID();
        break;
      default:
        serialID = DefaultSerializer.instance().getSerialID();
      }
    }
  }

  //*************************************************************************
  // Members
  //*************************************************************************

  private SerialID serialID = null;
  private Uid uid = null;
  /**
   * Stays TYPE_UNKNOWN until a constructor or initFromObject sets it.
   */
  private int typeID = TYPE_UNKNOWN;
  private String typeName = null;
  private String compName = null;
  private String fieldName = null;

  private boolean booleanVal = false;
  private char charVal = ' ';
  private byte byteVal = 0;
  private short shortVal = 0;
  private int intVal = 0;
  private long longVal = 0L;
  private float floatVal = 0.0f;
  private double doubleVal = 0.0d;
  private Object objVal = null;
  private Field field = null;

  private boolean isArray = false;
  private boolean isPrimitive = false;
  /**
   * Cleared only when the object to serialize is null.
   */
  private boolean isSerializable = true;
  private boolean isBaseClass = false;
}
