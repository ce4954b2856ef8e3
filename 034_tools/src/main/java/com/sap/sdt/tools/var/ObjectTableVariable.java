/*
 * Variable whose value is an ObjectTable, a keyed table that MacroHandler reads by passing the key
 * column values and then a column name. Copying a value goes through the table's own clone method.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.xml.XMLElementIF;

public class ObjectTableVariable extends AbstractVariable
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/ObjectTableVariable.java#1 $";

    
    public ObjectTableVariable(String name, ObjectTable value)
    {
        super(name, value);
    }
    public ObjectTableVariable(String name, ObjectTable value, String[] comment)
    {
        super(name, value, comment);
    }
    public ObjectTableVariable(VariableHandlerReadIF handler, String name) throws VariableNotFoundException, VariableTypeMismatchException
    {
        super(handler, name);
    }
    public ObjectTableVariable(XMLElementIF elem) throws VariableCreateException
    {
        super(elem);
    }
    /**
     * @see VariableIF#getType()
     */
    public String getType()
    {
        // Both the type string and the value type string are "ObjectTable". MacroHandler expects
        // one argument per key column plus one column name for this type, and it can also iterate
        // the table's rows.
        return "ObjectTable";
    }
    /**
     * @see AbstractVariable#getValueType()
     */
    protected String getValueType()
    {
        return "ObjectTable";
    }
    /**
     * @see AbstractVariable#cloneValue(Object)
     */
    protected Object cloneValue(Object newvalue)
    {
        // The copy comes from the table's own clone method; a null value stays null.
        return newvalue == null ? null : ((ObjectTable)newvalue).clone();
    }
    /**
     * @see VariableIF#clone(String)
     */
    public Object clone(String newname)
    {
        // The current table and comment are passed to the comment-taking constructor under the new
        // name.
        return new ObjectTableVariable(newname,(ObjectTable)value, comment);
    }

    public ObjectTable getObjectTableValue()
    {
        // The cast holds because each constructor in this class stores an ObjectTable.
        return (ObjectTable)super.getValue();
    }
}
