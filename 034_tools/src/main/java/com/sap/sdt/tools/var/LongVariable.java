/*
 * Variable holding a Long value, built from a boxed or primitive number, from an existing handler
 * entry or from an XML element. The type string and the casts to Long let callers such as
 * MacroHandler read the number back as text.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.xml.XMLElementIF;

public class LongVariable extends AbstractVariable
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/LongVariable.java#1 $";

    public LongVariable(String name, Long value)
    {
        super(name, value);
    }
    public LongVariable(String name, long value)
    {
        // The primitive is boxed here so that every constructor passes the superclass a Long
        // object.
        super(name, new Long(value));
    }
    public LongVariable(String name, Long value, String[] comment)
    {
        super(name, value, comment);
    }
    public LongVariable(String name, long value, String[] comment)
    {
        super(name, new Long(value), comment);
    }
    public LongVariable(VariableHandlerReadIF handler, String name) throws VariableNotFoundException, VariableTypeMismatchException
    {
        super(handler, name);
    }
    public LongVariable(XMLElementIF elem) throws VariableCreateException
    {
        super(elem);
    }
    /**
     * @see VariableIF#getType()
     */
    public String getType()
    {
        // MacroHandler matches this exact string, expects no arguments for it and renders the
        // value with Long.toString.
        return "LongVariable";
    }
    /**
     * @see AbstractVariable#getValueType()
     */
    protected String getValueType()
    {
        return "Long";
    }
    /**
     * @see AbstractVariable#cloneValue(Object)
     */
    protected Object cloneValue(Object newvalue)
    {
        // Returns a fresh Long holding the same number, so the copy does not share the stored
        // object; null stays null.
        return newvalue == null ? null : new Long(((Long)newvalue).longValue());
    }
    /**
     * @see VariableIF#clone(String)
     */
    public Object clone(String newname)
    {
        // The current value and comment are handed to the comment-taking constructor under the new
        // name.
        return new LongVariable(newname,(Long)value, comment);
    }

    public Long getLongValue()
    {
        // The cast holds because each constructor in this class stores a Long.
        return (Long)super.getValue();
    }
}
