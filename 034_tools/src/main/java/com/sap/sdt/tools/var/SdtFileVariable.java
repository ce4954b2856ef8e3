/*
 * Variable holding an SdtFile, a file value from the tools io package. Constructors that take a
 * plain File wrap it in a new SdtFile, so the stored value is always an SdtFile. MacroHandler
 * identifies the variable by the type string "FileVariable" and prints its value with toString.
 */
package com.sap.sdt.tools.var;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

public class SdtFileVariable extends AbstractVariable
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/SdtFileVariable.java#1 $";
    
    /**
     * The File is wrapped here, so getSdtFileValue can cast the stored value without failing.
     */
    public SdtFileVariable(String name, File value)
    {
        super(name, new SdtFile(value));
    }
    public SdtFileVariable(String name, File value, String[] comment)
    {
        super(name, new SdtFile(value), comment);
    }
    public SdtFileVariable(String name, SdtFile value)
    {
        super(name, value);
    }
    public SdtFileVariable(String name, SdtFile value, String[] comment)
    {
        super(name, value, comment);
    }

    public SdtFileVariable(VariableHandlerReadIF handler, String varName) throws VariableNotFoundException, VariableTypeMismatchException
    {
        super(handler,varName);
    }


    public SdtFileVariable(XMLElementIF elem) throws VariableCreateException
    {
        super(elem);
    }

    /**
     * @see AbstractVariable#cloneValue(Object)
     */
    protected Object cloneValue(Object newvalue)
    {
        // The copy is rebuilt from the absolute path, so a relative file in the original becomes
        // absolute in the clone.
        return newvalue == null ? null :
            new SdtFile(((SdtFile)newvalue).getAbsolutePath());
    }

    /**
     * @see AbstractVariable#clone(String)
     */
    public Object clone(String newname)
    {
        // The value is cast to File so that the File constructor is chosen, which wraps it in a
        // new SdtFile.
        return new com.sap.sdt.tools.var.SdtFileVariable(newname,(File)value, comment);
    }

    /**
     * @see AbstractVariable#getType()
     */
    public String getType()
    {
        // The type string "FileVariable" differs from the value type "File"; MacroHandler matches
        // the type string and takes no arguments for it.
        return "FileVariable";
    }

    /**
     * @see AbstractVariable#getValueType()
     */
    protected String getValueType()
    {
        return "File";
    }

    /**
     * Any constructor here stores an SdtFile, either the one passed in or a new wrapper around a
     * File.
     */
    public SdtFile getSdtFileValue()
    {
        return (SdtFile)super.getValue();
    }
}
