package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.AbstractMacroProvider;
import com.sap.sdt.util.parse.IllegalMacroValueException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.UnknownMacroException;
import com.sap.sdt.util.value.ValueFactory;
import com.sap.sdt.util.value.ValueTypeMismatchException;

/**
 * A MacroProviderIF for a data model tooling entity.
 * Macro names are node paths; paths starting with '/' are resolved from the model root,
 * all others relative to the parent node.
*/
public class MacroHandler extends AbstractMacroProvider {

    public static final String          RCSINFO     = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/MacroHandler.java#1 $";

    private DataModelIF                 root;

    private DataModelElementIF          parent;



    /**
     * @param modelRoot The underlying data model
     */
    public MacroHandler( final DataModelIF modelRoot ) {
        // With only a model given, relative macro names resolve from the model's root element.
        this( modelRoot, modelRoot.getRoot() );
    }


    /**
     * @param modelRoot The underlying data model
     * @param modelParent The node representing the scope for macro expansion
     */
    public MacroHandler( final DataModelIF modelRoot, final DataModelElementIF modelParent ) {
        this.root    = modelRoot;
        this.parent  = modelParent;
    }


    // Public interface implementation

    public String getValue( final String name, final String[] args ) throws UnknownMacroException, IllegalMacroValueException {
        // Values are converted with toString, so a node 'a/b' holding 42 yields '42'.
        return getObjectValue( name, args ).toString();
    }


    public Object getObjectValue( final String name, final String[] args ) throws UnknownMacroException, IllegalMacroValueException {
        trc.debug( this.getClass(), "Entering getObjectValue() in :" + this.getClass() );
        Object       value;

        try {
            // A node that cannot be read is reported as an unknown macro; a node that is read but
            // holds null is reported as an illegal value.
            value = getNodeValue( name );
        } catch ( final DataModelException e ) {
            throw new UnknownMacroException( name, e );
        }

        if ( value == null ) {
            throw new IllegalMacroValueException( name );
        }
        trc.debug( this.getClass(), "Exiting getObjectValue() in :" + this.getClass() );
        return value;
    }


    public String hasArguments( final String name ) throws DiagException {
        return null; // data model macros take no arguments
    }


    /**
     * Returning false for every name keeps node values from being expanded again as macros.
     */
    public boolean expandRecursively( final String name ) { return false; }


    /**
     * Returns an iterator over all the values associated with the provided name.
     *
     * Only intended to be used with MacroProviders usually to be found with
     * complex data objects or array objecsts providing parts of the data objects
     * as values.
     *
     * @param name The name of the property for which the values are requested.
     *
     * @return An Iterator over all values of alternative providers.
     *
     * @throws DataModelException if the node cannot be read
     * @throws ValueTypeMismatchException if the node's value is not an array
     */
    public MacroProviderIF.MacroIteratorIF getValues( final String name ) throws DataModelException, ValueTypeMismatchException {
        final Object     value = getNodeValue( name );

        // Only arrays of DataModelElementIF can be iterated; any other array fails the check, and
        // a non-array value is reported with its detected type against the expected 'Array'.
        if ( value != null && value.getClass().isArray() ) {
            SDT.check( DataModelElementIF[].class.isAssignableFrom( value.getClass() ),
                       "DataModelElementIF[].class.isAssignableFrom(value.getClass())" );

            return new ArrayMacroIterator( (DataModelElementIF[]) value );

        } else {
            final String     expectedType = "Array";
            final String     detectedType = ValueFactory.getValueType( value );

            throw new ValueTypeMismatchException( detectedType, expectedType );
        }
    }


    // utils

    protected Object getNodeValue( final String nodePath ) throws DataModelException {
        // '/cfg/a' is looked up from the model, 'a' from the scope node given at construction.
        return nodePath.startsWith("/") ? root.getDescendantValue( nodePath )
                                        : parent.getDescendantValue( nodePath );
    }

} // end ... class MacroHandler
