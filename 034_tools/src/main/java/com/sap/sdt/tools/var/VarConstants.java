/*
 * Shared names for the variable package: the type name strings and the TYPES list of them, names
 * for elements and attributes, separators for exported values, and relative property paths for
 * handler storage.
 */
package com.sap.sdt.tools.var;

public interface VarConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VarConstants.java#1 $";
  
  /**
   * Declared as a char from a hex literal, so it can be compared directly with single characters
   * of a name.
   */
  public static final char NAMESPACE_DEFAULT_SEPERATOR = 0x2e; // default is '.'
  public static final java.lang.String DTD_PROPERTY = "VariableHandler.dtd";
  
  public static final String TYPE_HANDLER = "VariableHandler";

  // if new types are added don't forget to adjust TYPES
  public static final String TYPE_ABSTRACT_VARIABLE = "AbstractVariable";
  /**
   * These values are the strings the typed variable classes return from getType; for example,
   * StringVariable returns "StringVariable" and TreeNodeValueVariable returns "TreeNodeValue".
   */
  public static final String TYPE_STRING_VARIABLE = "StringVariable";
  public static final String TYPE_BOOLEAN_VARIABLE = "BooleanVariable";
  public static final String TYPE_LONG_VARIABLE = "LongVariable";
  public static final String TYPE_STRING_PAIR = "StringPair";
  public static final String TYPE_STRING_ARRAY = "StringArray";
  public static final String TYPE_STRING_TABLE = "StringTable";
  public static final String TYPE_OBJECT_TABLE = "ObjectTable";
  public static final String TYPE_FILE_VARIABLE = "FileVariable";
  public static final String TYPE_PASSWORD_VARIABLE = "PasswordVariable";
  public static final String TYPE_ENUMERATION_VARIABLE = "EnumerationValue";
  public static final String TYPE_DIALOG_LINK_VARIABLE = "DialogLinkVariable";
  public static final String TYPE_DIAG_EXCEPTION_VARIABLE = "DiagExceptionVariable";
  public static final String TYPE_TREE_NODE_VARIABLE = "TreeNodeValue";
  public static final String TYPE_SELECTABLE_TREE_NODE_VARIABLE = "SelectableTreeNodeValue";
  
  /**
   * Holds fourteen entries. TYPE_ABSTRACT_VARIABLE is the one type constant left out, and the
   * order here differs from the declaration order, with the diagnostic exception type placed
   * before the enumeration type.
   */
  public static final String[] TYPES = {
    // if new types are added don't forget to adjust the TYPE_XYZ constants
    TYPE_STRING_VARIABLE, TYPE_BOOLEAN_VARIABLE,
    TYPE_LONG_VARIABLE, TYPE_STRING_PAIR, TYPE_STRING_ARRAY,
    TYPE_STRING_TABLE, TYPE_OBJECT_TABLE,
    TYPE_FILE_VARIABLE, TYPE_PASSWORD_VARIABLE, TYPE_DIAG_EXCEPTION_VARIABLE,
    TYPE_ENUMERATION_VARIABLE, TYPE_DIALOG_LINK_VARIABLE,
    TYPE_TREE_NODE_VARIABLE, TYPE_SELECTABLE_TREE_NODE_VARIABLE
  };

  public static final String ATT_NAME = "name";
  public static final String ATT_VER = "version";  
  public static final String ELEM_CHILD_HANDLER = "VariableHandlerChild";
  public static final String ELEM_COMMENT = "CommentLine";
  public static final String ELEM_STRING_VALUE = "StringValue";
  public static final String ATT_NULL_VALUE = "null";

  public static final String ELEM_TABLE_DEFINITION = "TableDefinition";
  /**
   * Attribute names for a table's total column count and its key column count.
   */
  public static final String ATTR_NUMBER_COLS = "NumberColumns";
  public static final String ATTR_NUMBER_KEYS = "NumberKeyColumns";

  public static final String ELEM_COLUMN_NAME = "ColumnName";

  public static final String ATT_SELECTABLE_TREE_NODE = "NodeSelectionState";

  // Variablen, die exportiert werden, die keine direkte Verwandtschaft zu den Ausrichtungen
  // der eigentlichen Werte haben.
  public static final String ELEM_END = "<END OF EXPRESSION>";
  /**
   * Plain one-character strings for delimiting and separating values; they sit next to ELEM_END
   * among the export constants described above.
   */
  public static final String OPENING_BRACKET = "[";
  public static final String CLOSING_BRACKET = "]";
  public static final String VALUE_SEPARATOR = ",";
  
  // These are the relative pathnames for the variable handler properties.
  public static final String PATHNAME_PROPERTY = "/pathName";
  public static final String FILENAME_PROPERTY = "/fileName";
}
