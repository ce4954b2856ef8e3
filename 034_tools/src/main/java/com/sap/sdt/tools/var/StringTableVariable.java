/*
 * Typed variable whose value is a StringTable. It uses the same four AbstractVariable constructors
 * as the other typed variables and adds the StringTable type name, copying and a typed getter.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.xml.XMLElementIF;

public class StringTableVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/StringTableVariable.java#1 $";

  public StringTableVariable(String name, StringTable value) {
    super(name,value);
  }

  public StringTableVariable(String name, StringTable value, String[] comment) {
    super(name, value, comment);
  }

  public StringTableVariable(VariableHandlerReadIF handler, String name) 
    throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  public StringTableVariable(XMLElementIF elem) throws VariableCreateException {
    super(elem);
  }

  /**
   * Matches VarConstants.TYPE_STRING_TABLE, and getValueType returns the same text.
   */
  public String getType() {
    return "StringTable";
  }

  protected String getValueType() {
    return "StringTable";
  }
  
  /**
   * Unlike the array and pair variables, the copy comes from StringTable.clone() rather than from
   * a copy constructor; null stays null.
   */
  protected Object cloneValue(Object newvalue) {
    return (newvalue == null) ? null : ((StringTable) newvalue).clone();
  }

  public Object clone(String newname) {
    return new StringTableVariable(newname, (StringTable) this.value, this.comment);
  }

  public StringTable getStringTableValue() {
    return (StringTable) super.getValue();
  }
}
