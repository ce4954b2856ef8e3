package com.sap.sdt.tools.model;

import com.sap.sdt.util.parse.MacroProviderIF;

public class ArrayMacroIterator implements MacroProviderIF.MacroIteratorIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/ArrayMacroIterator.java#1 $"; //$NON-NLS-1$

    private DataModelElementIF[] array = null;
    /**
     * Starts one before the first element, so the first next() yields index 0.
     */
    private int index = -1;

    /**
     * Constructor
     * @param array the elements to iterate over
     */
    public ArrayMacroIterator(DataModelElementIF[] array) {
        this.array = array;
    }

    /**
     * Returns true if next() would return another instance of
     * <code>MacroProviderIF</code>.
     * @return true if next() would return another instance of
     *         <code>MacroProviderIF</code>, otherwise false.
     */
    public boolean hasNext() {
        // For an empty array length - 1 is -1, so this is false from the start.
        return index < array.length - 1;
    }

    /**
     * Returns the next <code>MacroProviderIF</code> instance for an element of
     * the array.
     * @return next <code>MacroProviderIF</code> instance.
     */
    public MacroProviderIF next() {
        // Callers must check hasNext() first; stepping past the end throws
        // ArrayIndexOutOfBoundsException.
        index++;
        // The index is passed on so the element's provider can answer the INDEX macro.
        return new DataModelElementMacroProvider(array[index], index);
    }

}
