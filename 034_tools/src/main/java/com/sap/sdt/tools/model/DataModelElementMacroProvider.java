package com.sap.sdt.tools.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.IllegalMacroValueException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

public class DataModelElementMacroProvider extends AbstractMacroProvider
        implements MacroProviderIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModelElementMacroProvider.java#1 $"; //$NON-NLS-1$

    /**
     * This macro name yields the array index instead of a model value, and it shadows any
     * descendant with the same name.
     */
    public static final String INDEX_MARKER_NAME = "INDEX"; //$NON-NLS-1$

    /**
     * The node from which to get the values for macros.
     */
    private DataModelElementIF element;

    /**
     * Index of this element in an array of element. If set to a value greater
     * than -1, then it is available in the macro INDEX.
     */
    private int arrayElementIndex = -1;

    /**
     * Constructor
     * @param elem the node providing the macro values
     */
    DataModelElementMacroProvider( DataModelElementIF elem ) {
        // Without an index, arrayElementIndex stays -1.
        element = elem;
    }

    /**
     * Constructer used, if element is an element of an array
     * @param elem the node providing the macro values
     * @param index index in array
     */
    DataModelElementMacroProvider( DataModelElementIF elem, int index ) {
        element = elem;
        arrayElementIndex = index;
    }

    /**
     * Adds support for values provided as an array, if the name ends with [].
     * {@inheritDoc}
     * @see com.sap.sdt.util.parse.MacroProviderIF#getValues(java.lang.String)
     */
    public MacroIteratorIF getValues( String name ) throws DiagException {
        // Example: "items[]" looks up the descendant "items" and iterates over its elements.
        if( name.endsWith( "[]" ) ) { //$NON-NLS-1$
            return getArrayValues( name.substring( 0, name.length() - 2 ) );
        } else {
            return super.getValues( name );
        }
    }

    /**
     * Returns an iterator over all available elements of an array.
     * @param name
     * @return an iterator over all elements of the array.
     * @throws DataModelException
     * @throws ValueTypeMismatchException if the node name does not point to an array.
     */
    public MacroIteratorIF getArrayValues( String name )
        throws DataModelException, ValueTypeMismatchException {
        Object value = element.getDescendantValue( name );
        // Only arrays of DataModelElementIF or a subtype pass the check. Null and non-array values
        // end in a type mismatch naming the detected type.
        if( value != null && value.getClass().isArray() ) {
            SDT.check( DataModelElementIF[].class.isAssignableFrom( value.getClass() ), "DataModelElementIF[].class.isAssignableFrom(value.getClass())" ); //$NON-NLS-1$
            return new ArrayMacroIterator( (DataModelElementIF[]) value );
        }
        String expectedType = "Array"; //$NON-NLS-1$
        String detectedType = ValueFactory.getValueType( value );
        throw new ValueTypeMismatchException( detectedType, expectedType );
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.util.parse.MacroProviderIF#getValue(java.lang.String, java.lang.String[])
     */
    public String getValue( String name, String[] args ) throws DiagException {
        // getObjectValue can return null from the model; that is reported as an illegal value.
        Object value = getObjectValue( name, args );
        if( value == null ) {
            throw new IllegalMacroValueException( name );
        }
        return value.toString();
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.util.parse.MacroProviderIF#getObjectValue(java.lang.String, java.lang.String[])
     */
    public Object getObjectValue( String name, String[] args )
        throws DiagException {
        trc.debug( getClass(), "Entering getObjectValue() in :" + getClass() ); //$NON-NLS-1$
        boolean nativePath = false;
        // A trailing '#' asks for the native path. "file#" looks up "file" and, if the value is an
        // SdtFile, returns its native path; any other value is returned as is.
        if( name.endsWith( "#" ) ) { //$NON-NLS-1$
            nativePath = true;
            name = name.substring( 0, name.length() - 1 );
        }
        Object value;
        if( INDEX_MARKER_NAME.equals( name ) ) {
            // Outside an array the index stays -1, so INDEX expands to "-1".
            value = "" + arrayElementIndex; //$NON-NLS-1$
        } else {
            value = element.getDescendantValue( name );
        }

        if( nativePath && value instanceof SdtFile ) {
            value = ( ( SdtFile ) value ).getNativePath();
        }
        trc.debug( getClass(), "Exiting getObjectValue() in :" + getClass() ); //$NON-NLS-1$
        return value;
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.util.parse.MacroProviderIF#hasArguments(java.lang.String)
     */
    public String hasArguments( String name ) throws DiagException {
        return null;
    }
}
