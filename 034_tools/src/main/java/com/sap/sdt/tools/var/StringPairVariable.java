/*
 * Typed variable whose value is a StringPair. Every constructor delegates to AbstractVariable, and
 * this class adds the type name, the value type name, value copying and a typed getter.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.XMLElementIF;

public class StringPairVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/StringPairVariable.java#1 $";

  public StringPairVariable(String name, StringPair value) {
    super(name,value);
  }

  public StringPairVariable(String name, StringPair value, String[] comment) {
    super(name, value, comment);
  }

  public StringPairVariable(VariableHandlerReadIF handler, String name) 
    throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  public StringPairVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  /**
   * Same text as VarConstants.TYPE_STRING_PAIR.
   */
  public String getType() {
    return "StringPair";
  }

  protected String getValueType() {
    return "StringPair";
  }
  
  /**
   * Null passes through as null; any other value is copied with the StringPair copy constructor.
   */
  protected Object cloneValue(Object newvalue) {
    return (newvalue == null) ? null : new StringPair((StringPair) newvalue);
  }

  /**
   * Builds a new variable under newname from this variable's current value and comment lines.
   */
  public Object clone(String newname) {
    return new StringPairVariable(newname, (StringPair) this.value, this.comment);
  }

  public StringPair getStringPairValue() {
    return (StringPair) super.getValue();
  }
}
