package com.sap.sdt.util.serial;

/**
 * Define some constants needed for serial package.
 * 
 */
public interface SerialConstants {
	    
   //-- RCS ID
   public final static String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/SerialConstants.java#2 $";
    
  /** The empty element. **/
  public static final String ELEM_NULL = "_null";
  /** The value element. **/  
  public static final String ELEM_VALUE = "_value";

  /** The attribute containing the version. **/  
  public static final String ATTR_VERSION = "_version";
  /** The attribute containing the <code>Uid</code>. **/  
  public static final String ATTR_UID = "_uid";
  /** The attribute containing the field or class name. **/  
  public static final String ATTR_NAME = "_name";
  /** The attribute containing the primitive type. **/  
  public static final String ATTR_TYPE = "_type";
  /** The attribute containing the primitive value. **/  
  public static final String ATTR_VALUE = "_value";
  /** The value of the attribute <code>root</code>. **/
  public static final String ATTR_VALUE_ROOT = "root";
  /** The value of the attribute <code>base</code>. **/  
  public static final String ATTR_VALUE_BASE = "base";

  /** Primitive type name. **/
  public static final String NAME_PRIMITIVE_VOID = "void";
  /** Primitive type name. **/
  public static final String NAME_PRIMITIVE_BOOLEAN = "boolean";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_CHAR = "char";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_BYTE = "byte";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_SHORT = "short";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_INTEGER = "int";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_LONG = "long";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_FLOAT = "float";
/** Primitive type name. **/
  public static final String NAME_PRIMITIVE_DOUBLE = "double";

  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_VOID = "java.lang.Void";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_BOOLEAN = "java.lang.Boolean";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_CHAR = "java.lang.Character";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_BYTE = "java.lang.Byte";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_SHORT = "java.lang.Short";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_INTEGER = "java.lang.Integer";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_LONG = "java.lang.Long";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_FLOAT = "java.lang.Float";
  /** Object representation of a primitive type name. **/
  public static final String NAME_OBJECT_DOUBLE = "java.lang.Double";

  /** String top class name **/
  public static final String NAME_STRING = "java.lang.String";

  /** Unknown type. **/
  public static final int TYPE_UNKNOWN = -1;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_VOID = 1;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_BOOLEAN = 2;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_CHAR = 3;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_BYTE = 4;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_SHORT = 5;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_INTEGER = 6;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_LONG = 7;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_FLOAT = 8;
  /** Primitive types as integers. **/
  public static final int TYPE_PRIMITIVE_DOUBLE = 9;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_VOID = 10;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_BOOLEAN = 11;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_CHAR = 12;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_BYTE = 13;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_SHORT = 14;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_INTEGER = 15;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_LONG = 16;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_FLOAT = 17;
  /** Object representation of primitive as integers. **/
  public static final int TYPE_OBJECT_DOUBLE = 18;
  /** String type as integer. **/
  public static final int TYPE_STRING = 19;
  /** The last ID from the list. **/
  public static final int TYPE_LAST = 20;
}
