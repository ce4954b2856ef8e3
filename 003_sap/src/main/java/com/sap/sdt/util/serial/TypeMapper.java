/*
 * Maps type codes to type names and to primitive Class objects, in both directions, using two
 * fixed arrays. Codes 1 to 9 are void and the primitives, and 10 to 18 are their wrappers in the
 * same order, so wrapper code = primitive code + 9 (int 6, Integer 15). Code 19 is String and code
 * 0 is unused. Unknown names or classes return -1, and codes out of range return null.
 */
package com.sap.sdt.util.serial;

/*
 * The TypeMapper maps internal types represented as integers to
 * external types represented as Strings.
 */

class TypeMapper implements SerialConstants {

  // $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/TypeMapper.java#2 $
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/TypeMapper.java#2 $";

  private static String[] typeMap = new String[20];
  private static Class[] classMap = new Class[11];

  static {
    typeMap[1]  = "void";
    typeMap[2]  = "boolean";
    typeMap[3]  = "char";
    typeMap[4]  = "byte";
    typeMap[5]  = "short";
    typeMap[6]  = "int";
    typeMap[7]  = "long";
    typeMap[8]  = "float";
    typeMap[9]  = "double";

    typeMap[10] = "java.lang.Void";
    typeMap[11] = "java.lang.Boolean";
    typeMap[12] = "java.lang.Character";
    typeMap[13] = "java.lang.Byte";
    typeMap[14] = "java.lang.Short";
    typeMap[15] = "java.lang.Integer";
    typeMap[16] = "java.lang.Long";
    typeMap[17] = "java.lang.Float";
    typeMap[18] = "java.lang.Double";

    typeMap[19] = "java.lang.String";

    classMap[1] = void.class;
    classMap[2] = boolean.class;
    classMap[3] = char.class;
    classMap[4] = byte.class;
    classMap[5] = short.class;
    classMap[6] = int.class;
    classMap[7] = long.class;
    classMap[8] = float.class;
    classMap[9] = double.class;
  }

  /**
   * Linear search where null slots never match, so getType("int") is 6 and an unlisted name gives
   * -1, while a null name raises NullPointerException.
   */
  public static int getType(String name) {
    int type = -1;
    for (int i = 0; i < 20; i++) {
      if (name.equals(typeMap[i])) {
        type = i;
        break;
      }
    }
    return type;
  }
  public static String getName(int type) {
    String name = null;
    if (type > -1 && type < 20) {
      name = typeMap[type];
    }
    return name;
  }
  public static Class getPrimitiveClass(int type) {
    Class cls = null;
    if (type > -1 && type < 11) {
      cls = classMap[type];
    }
    return cls;
  }
  /**
   * Only classMap is searched, so a wrapper such as Integer.class gives -1 rather than 15.
   */
  public static int getPrimitiveType(Class cls) {
    int type = -1;
    for (int i = 0; i < 11; i++) {
      if (cls.equals(classMap[i])) {
        type = i;
        break;
      }
    }
    return type;
  }
}
