/*
 * Typed variable holding a TreeNodeValue. All four constructors go to AbstractVariable, and this
 * class supplies the type names, a copy of the value through the TreeNodeValue copy constructor,
 * and a typed getter.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.xml.XMLElementIF;

public class TreeNodeValueVariable extends AbstractVariable {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/TreeNodeValueVariable.java#1 $";

  public TreeNodeValueVariable(String name, TreeNodeValue value) {
    super(name, value);
  }

  public TreeNodeValueVariable(String name, TreeNodeValue value, String[] comment) {
    super(name, value, comment);
  }

  public TreeNodeValueVariable(VariableHandlerReadIF handler, String name) 
    throws VariableNotFoundException, VariableTypeMismatchException {
    super(handler, name);
  }

  public TreeNodeValueVariable(XMLElementIF xmlElem) throws VariableCreateException {
    super(xmlElem);
  }
  
  /**
   * Equals VarConstants.TYPE_TREE_NODE_VARIABLE, yet getValueType below answers "TreeNode", so
   * code comparing the two must not assume they match.
   */
  public String getType() {
    return "TreeNodeValue";
  }
  
  protected String getValueType() {
    return "TreeNode";
  }
    
  protected Object cloneValue(Object newvalue) {
    return (newvalue == null) ? null : new TreeNodeValue((TreeNodeValue) newvalue);
  }

  /**
   * Builds the new variable from this variable's current value and comment lines, under the new
   * name.
   */
  public Object clone(String newName) {
    return new TreeNodeValueVariable(newName, (TreeNodeValue) this.value, this.comment);
  }

  public TreeNodeValue getTreeNodeVariableValue() {
    return (TreeNodeValue) super.getValue();
  }
}
