package com.sap.sdt.j2ee.tools.migrationprop;

import com.sap.sdt.util.parse.MacroProvider;
import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * Is used by <code>MigrationPrepertyMacroProvider</code> and returns 
 * iterators for  arrays in <code>DataModelIF</code> 
 *  
 *  <p><b>NOTE:</b> in contrary to the  
 * {@link com.sap.sdt.tools.model.ArrayMacroIterator  ArrayMacroIterator} 
 * which operates over data model elements this iterator operates on an array
 * of strings.
 * 
 * @version	$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/ArrayMacroValueIterator.java#1 $
 */
public class ArrayMacroValueIterator implements MacroProviderIF.MacroIteratorIF
{
	/**	Version information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/ArrayMacroValueIterator.java#1 $";

    /** The array to be iterated */    
    private Object[] array = null;
    /** The string macro member name */    
    private String name = "";
    /** The current member index */    
    private int index = -1;

    /**
     * Simple constructor which just initializes local members
     * @param array The array we iterate
     * @param name The macro name for the array
     */
    public ArrayMacroValueIterator(Object[] array, String name)
    {
        this.array = array;
        this.name = name;
    }
    /**
     * @see com.sap.sdt.util.parse.MacroProviderIF.MacroIteratorIF#hasNext()
     */
    public boolean hasNext()
    {
        // The index starts at -1, so this is true while index + 1 is still a valid position. An
        // empty array yields false at once.
        return index < array.length - 1;
    }

   /**
    * @see com.sap.sdt.util.parse.MacroProviderIF.MacroIteratorIF#next()
    */
    public MacroProviderIF next()
    {
        // The index moves before the read, so the first call reads element 0. Calling next past
        // the end throws ArrayIndexOutOfBoundsException.
        ++index;
        MacroProvider provider = new MacroProvider();
        // Each element gets its own provider that holds one macro, "name", set to the element's
        // toString().
        provider.setValue(name, array[index].toString());
        return provider;
    }

}
