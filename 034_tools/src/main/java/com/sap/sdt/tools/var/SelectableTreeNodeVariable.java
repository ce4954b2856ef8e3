/*
 * Variable holding a SelectableTreeNodeValue, built directly, from a handler entry or from an XML
 * element. Values are copied through the value's copy constructor. MacroHandler has no branch for
 * this type string, so asking it for the value throws NotImplementedException, while the argument
 * count falls through to zero.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.SelectableTreeNodeValue;
import com.sap.sdt.util.xml.XMLElementIF;

public class SelectableTreeNodeVariable extends AbstractVariable
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/SelectableTreeNodeVariable.java#1 $";
    
    public SelectableTreeNodeVariable(String name, SelectableTreeNodeValue treeNodeVariableValue)
    {
        super(name, treeNodeVariableValue);
    }
    public SelectableTreeNodeVariable(String name, SelectableTreeNodeValue treeNodeVariableValue, String[] comment)
    {
        super(name, treeNodeVariableValue, comment);
    }
    public SelectableTreeNodeVariable(VariableHandlerReadIF handler, String name) throws VariableNotFoundException, VariableTypeMismatchException
    {
        super(handler, name);
    }
    public SelectableTreeNodeVariable(XMLElementIF xmlElem) throws VariableCreateException
    {
        super(xmlElem);
    }
    /**
     * @see VariableIF#getType()
     */
    public String getType()
    {
        // The type string "SelectableTreeNodeValue" differs from the value type
        // "SelectableTreeNode", so any code that checks the type must use this exact text.
        return "SelectableTreeNodeValue";
    }
    /**
     * @see AbstractVariable#getValueType()
     */
    protected String getValueType()
    {
        return "SelectableTreeNode";
    }
    /**
     * @see AbstractVariable#cloneValue(Object)
     */
    protected Object cloneValue(Object newvalue)
    {
        // The copy constructor builds a separate node value so that the copy shares no object with
        // the original; null stays null.
        return newvalue == null ? null : 
            new SelectableTreeNodeValue((SelectableTreeNodeValue)newvalue);
    }
    /**
     * @see AbstractVariable#clone(String)
     */
    public Object clone(String newName)
    {
        // The current node value and comment are passed to the comment-taking constructor under
        // the new name.
        return new SelectableTreeNodeVariable(newName, (SelectableTreeNodeValue)value, comment);
    }
    /**
     * @return Returns the SelectableTreeNodeValue.
     */
    public SelectableTreeNodeValue getTreeNodeVariableValue()
    {
        // The cast holds because each constructor in this class stores a SelectableTreeNodeValue.
        return (SelectableTreeNodeValue)super.getValue();
    }
}
