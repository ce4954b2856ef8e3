package com.sap.sdt.tools.var;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.util.Map;
import java.util.TreeMap;

/**
 * Maps type names to a class name and an optional class path, both read from a StringTable
 * variable. Types with no mapping fall back to a prefix rule.
 */
public class TypeMap {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/TypeMap.java#1 $";


  public TypeMap(String defaultPrefix) {
    this.defaultPrefix = defaultPrefix;
  }

  /**
   * Returns the name of the marked class
   * @param type Type
   * @return String with the name of the marked class
   */
  public String getClassName(String type) {
    ClassLocation cloc =  (ClassLocation)typeMap.get(type);
    if (cloc != null)
      return cloc.getName();
    // Example with prefix "my.pkg.": an unmapped "Foo" becomes "my.pkg.Foo", while "com.sap.x.Foo"
    // is returned unchanged. A mapped type always wins over both rules.
    if (type.startsWith("com.sap.")) {
      return type;
    }
    return defaultPrefix + type;
  }

  /**
   * Returns path of marked class
   * @param type Type
   * @return String with the path of the marked class
   */
  public String getClassPath(String type) {
    ClassLocation cloc =  (ClassLocation)typeMap.get(type);
    // Returns null both for unmapped types and for types mapped without a path.
    if (cloc == null)
      return null;
    return cloc.getPath();
  }

  private String defaultPrefix;
  /**
   * Keyed by the type string. A later row with the same key replaces the earlier entry.
   */
  private Map typeMap = new TreeMap();

  /**
   * Reads the type map from a Variable named varName and maps the types to the new location if
   * new classes should be loaded.
   * @param vhr VariableHandlerRead
   * @param varName Name of the Variable
   * @throws VariableNotFoundException
   * @throws VariableTypeMismatchException
   */
  public void fillTypeMap(VariableHandlerReadIF vhr, String varName)
    throws VariableNotFoundException, VariableTypeMismatchException {
    try {
      // With a null macro handler no substitution runs; any ParserException that still arises is
      // dropped here.
      fillTypeMap(vhr, varName, null);
    } catch (ParserException e) {
      // shall never happen
    }
  }


  /**
   * Reads the type map from a Variable named varName and maps the types to the new location if
   * new classes should be loaded.
   * @param vhr VariableHandlerRead
   * @param varName Name of the Variable
   * @param macroHandler Macrohandler to replace macros during configuration reading
   * @throws VariableNotFoundException
   * @throws VariableTypeMismatchException
   * @throws ParserException if macros cannot be substituted
   */
  public void fillTypeMap(VariableHandlerReadIF vhr, String varName, MacroHandler macroHandler)
    throws VariableNotFoundException, VariableTypeMismatchException, ParserException {

    StringTable table = new StringTableValue(vhr, varName).getStringTable();
    // The column count decides the layout. With exactly 2 columns each row is key and class name
    // with no path; with any other count, column 2 is read as the path.
    int n = table.getNumberColumns();
    StringTable.StringRowIterator it = table.stringRowIterator();
    while (it.hasNext()) {
      StringTableRowIF row = it.next();
      String key = row.getString(0);
      String value = row.getString(1);
      if (macroHandler != null) {
        // Key and class name are substituted before storing, so the map is keyed by the expanded
        // key.
        key = MacroReader.substitute(key, macroHandler);
        value = MacroReader.substitute(value, macroHandler);
      }
      if (n == 2) {
        put(key, value);
      } else {
        String cpath = row.getString(2);
        if (cpath != null) {
          if (macroHandler != null) {
            cpath = MacroReader.substitute(cpath, macroHandler);
          }
          // This check runs after substitution, so a path that expands to "" is also stored as no
          // path.
          if (cpath.equals(""))
            cpath = null;
        }
        put(key, value, cpath);
      }
    }
  }

  protected void put(String key, String val) {
    put(key, val, null);
  }

  protected void put(String key, String val1, String val2) {
    // Overwrites any existing entry for the same key.
    ClassLocation cloc = new ClassLocation(val1, val2);
    typeMap.put(key, cloc);
  }

  private static class ClassLocation {
    private String name;
    private String path;

    ClassLocation(String name, String path) {
      this.name = name;
      this.path = path;
    }
    /**
     * Returns the name.
     * @return String
     */
    String getName() {
      return name;
    }

    /**
     * Returns the path.
     * @return String
     */
    String getPath() {
      return path;
    }

  }
}
