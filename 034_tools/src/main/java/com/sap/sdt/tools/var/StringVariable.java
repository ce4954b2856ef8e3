/*
 * Typed variable holding a plain String. It delegates construction to AbstractVariable and adds
 * the type names, value copying and a String getter.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.xml.XMLElementIF;

public class StringVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/StringVariable.java#1 $";

  public StringVariable(String name, String value) {
    super(name,value);
  }
  
  public StringVariable(String name, String value, String[] comment) {
    super(name, value, comment);
  }
  
  public StringVariable(VariableHandlerReadIF handler, String name)
   throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }
  
  public StringVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }
  
  /**
   * The variable type is "StringVariable" (VarConstants.TYPE_STRING_VARIABLE), while getValueType
   * reports "String", so the two names differ here.
   */
  public String getType() {
    return "StringVariable";
  }
  
  protected String getValueType() {
    return "String";
  }
  
  /**
   * new String gives a distinct String object with the same characters; a null value is kept as
   * null.
   */
  protected Object cloneValue(Object newvalue) {
    return (newvalue == null) ? null : new String((String) newvalue);
  }

  public Object clone(String newname) {
    return new StringVariable(newname, (String) this.value, this.comment);
  }

  public String getStringValue() {
    return (String) super.getValue();
  }
}
