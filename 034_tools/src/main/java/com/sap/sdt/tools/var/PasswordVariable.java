/*
 * Variable holding a Password value, built from a Password, from a plain string, from a handler
 * entry or from an XML element. It reports that its value is encrypted, and it copies values
 * through Password's copy constructor.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.xml.XMLElementIF;

public class PasswordVariable extends AbstractVariable
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/PasswordVariable.java#1 $";

    
    public PasswordVariable(String name, Password value)
    {
        super(name, value);
    }
    public PasswordVariable(String name, String value)
    {
        // The plain string is wrapped in a new Password before it reaches the superclass.
        super(name, new Password(value));
    }
    public PasswordVariable(String name, Password value, String[] comment)
    {
        super(name, value, comment);
    }
    public PasswordVariable(VariableHandlerReadIF handler, String name) throws VariableNotFoundException, VariableTypeMismatchException
    {
        super(handler, name);
    }
    public PasswordVariable(XMLElementIF elem) throws VariableCreateException
    {
        super(elem);
    }
    /**
     * @see VariableIF#getType()
     */
    public String getType()
    {
        // MacroHandler matches this string, expects no arguments for it and returns the Password's
        // toString result.
        return "PasswordVariable";
    }
    /**
     * @see AbstractVariable#getValueType()
     */
    protected String getValueType()
    {
        return "Password";
    }

    public Password getPasswordValue()
    {
        return (Password)super.getValue();
    }
    /**
     * @see AbstractVariable#clone(String)
     */
    public Object clone(String newname)
    {
        // The current Password and comment are passed to the comment-taking constructor under the
        // new name.
        return new PasswordVariable(newname,(Password)value, comment);
    }
    /**
     * @see AbstractVariable#cloneValue(Object)
     */
    protected Object cloneValue(Object newvalue)
    {
        // Builds a separate Password from the old one so that the copy shares no object; null
        // stays null.
        return newvalue == null ? null :
            new Password((Password)newvalue);
    }
    /**
     * @see VariableIF#encryptsValue()
     */
    public boolean encryptsValue()
    {
        // Always true for this type, whatever the value holds.
        return true;
    }
}
