package com.sap.sdt.j2ee.tools.migrationprop;

import com.sap.sdt.tools.model.ArrayMacroIterator;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.IllegalMacroValueException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.UnknownMacroException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * Allows to access the engine data model using the <code>DataModelIF</code>  and provide the values to the macro provider used by the macro reader.
 * 
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPrepertyMacroProvider.java#1 $
 */
public class MigrationPrepertyMacroProvider extends AbstractMacroProvider
{
	/**	Version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MigrationPrepertyMacroProvider.java#1 $";
    /** The data mode tree with and adaptor to read all data model parameters needed for the variable nodes*/
    private DataModelIF root;   
    /** The parent node */
    private DataModelElementIF parent;
    /**
     * getValues strips this trailing array marker before the lookup, e.g. "apps[]" becomes "apps".
     */
    private final static String SQUERE_BRACKETS = "[]";
    /**
     * C'tor 
     * @param model The data model from which all variable values are provided.
     */
    public MigrationPrepertyMacroProvider(DataModelIF model)
    {
        // Relative paths are then resolved against the model root.
        this(model, model.getRoot());
    }
    
    /**
     * C'tor needed for migration properties that can be constructed dynamical
     * @param model root data model
     * @param parent parent model element 
     */
    public MigrationPrepertyMacroProvider(DataModelIF model, DataModelElementIF parent)
    {
        root = model;
        this.parent = parent;
    }
    
//========================================================
//== Members from AbstractMacroProvider
//========================================================
  	/**
  	 * @see AbstractMacroProvider#getValue(String, String[])
  	 */
  	public String getValue(String name, String[] args) throws UnknownMacroException, IllegalMacroValueException
  	{
  	    // getObjectValue never returns null, so this toString call cannot fail on a missing value.
  	    return getObjectValue(name, args).toString();
  	}
  	
  	/**
  	 * @see AbstractMacroProvider#getObjectValue(String, String[])
  	 */
  	public Object getObjectValue(String name, String[] args) throws UnknownMacroException, IllegalMacroValueException
  	{
        Object value;
        trc.debug(this.getClass(), "Entering getObjectValue() in :" + this.getClass());
        try
        {
            // Data model failures are reported as an unknown macro, with the original exception as
            // cause.
            value = getNodeValue(name);
        }
        catch (DataModelException e)
        {
            throw new UnknownMacroException(name, e);
        }
        
        // A node that exists but has no value is a different error from a bad path.
        if (value == null)
        {
            throw new IllegalMacroValueException(name);
        }

        trc.debug(this.getClass(), "Exiting getObjectValue() in :" + this.getClass());
        return value;
  	    
  	}
  	
  	/**
  	 * @see AbstractMacroProvider#hasArguments(String)
  	 */
  	public String hasArguments(String name) throws DiagException
    {
  	    // null means no argument restriction, so any arguments are accepted.
  	    return null; // any argument is valid
    }

    /**
     * @see AbstractMacroProvider#expandRecursively(String)
     */
    public boolean expandRecursively(String name)
    {
        // Resolved values are used as they are and never scanned again for macros.
        return false;
    }

//========================================================
//== Members from MacroProviderIF
//========================================================
    /**
     * @see MacroProviderIF#getValues(String)
     */
    public MacroProviderIF.MacroIteratorIF getValues(String name) throws DataModelException, ValueTypeMismatchException
    {
        trc.debug(this.getClass(), "Entering getValues(String name)) in :" + this.getClass());
        
        /* removing ending [] */
        if (name.endsWith(SQUERE_BRACKETS))
        {
            // Only one trailing "[]" is removed. Brackets elsewhere in the name stay as they are.
            name = name.substring(0, name.length() - 2);
        }
        
        String detectedType;
        String expectedType;
        
        Object value = getNodeValue(name);
    	if (value != null && value.getClass().isArray())
        {
            // Arrays of data model elements go to ArrayMacroIterator. Any other object array gets
            // one provider per element, keyed by the path without brackets.
            if (DataModelElementIF[].class.isAssignableFrom(value.getClass()))
            {
                trc.debug(this.getClass(), "Create ArrayMacroIterator");
                return new ArrayMacroIterator((DataModelElementIF[]) value);
            }
            else
            {
                trc.debug(this.getClass(), "Create ArrayMacroValueIterator");
                return new ArrayMacroValueIterator((Object[]) value, name);
            }
        }
    	else 
        {
    	    // A value that is not an array is rejected and reported with the detected value type.
    	    expectedType = "Array";
            detectedType = ValueFactory.getValueType(value); 
            throw new ValueTypeMismatchException(detectedType, expectedType);
        }
    }

   /**
     * Returns the node value based on the node path supplied as a parameter.
     * 
     * @param nodePath a node path; The path type is determined by the first character in the path. 
     * If it is a slash (/) an absulute node path is used (e.g. /domain/configuration(0)/applications/dbo/isolationLevel).
     * Otherwise, a relative node path is used(e.g. isolationLevel).
     * @return the node value
     * @throws DataModelException in case of errors on the path     
     */
    protected Object getNodeValue(String nodePath) throws DataModelException 
    {
        // A leading slash means the path is absolute and resolved from the root. Any other path is
        // resolved below the parent element.
        if (nodePath.startsWith("/"))
        {
            return root.getDescendantValue(nodePath);
        }
        else
        {
            return parent.getDescendantValue(nodePath);
        }
    }


}
