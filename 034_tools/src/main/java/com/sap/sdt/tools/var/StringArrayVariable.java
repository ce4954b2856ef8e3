/*
 * Typed variable holding a StringArray. All construction goes to AbstractVariable: from a direct
 * value, a value with comment lines, a lookup through a read handler, or an XML element. This
 * class adds the type names and the value copying for that type.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.xml.XMLElementIF;

public class StringArrayVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/StringArrayVariable.java#1 $";
  
  public StringArrayVariable(String name, StringArray value) {
    super(name, value);
  }
  
  public StringArrayVariable(String name, StringArray value, String[] comment) {
    super(name, value, comment);
  }

  public StringArrayVariable(VariableHandlerReadIF handler, String name) 
    throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  public StringArrayVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  public String getType() {
    return "StringArray";
  }

  protected String getValueType() {
    return "StringArray";
  }
  
  /**
   * A null value stays null; any other value is copied into a separate StringArray by the copy
   * constructor.
   */
  protected Object cloneValue(Object newvalue) {
    return (newvalue == null) ? null : new StringArray((StringArray) newvalue);
  }

  /**
   * The new variable keeps this variable's value and comment lines but takes the given name.
   */
  public Object clone(String newname) {
    return new StringArrayVariable(newname, (StringArray) this.value, this.comment);
  }

  public StringArray getStringArrayValue() {
    return (StringArray) super.getValue();
  }
}
