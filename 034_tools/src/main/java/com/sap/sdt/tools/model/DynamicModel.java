/*
 * DynamicModel keeps model data as variables in a VariableHandlerIF, addressed by paths that start
 * with "/" plus the model name. The inner root element adds that prefix to each relative path and
 * hands reads, writes and existence checks to the outer model. The outer getDescendantValue and
 * setDescendantValue take full paths and go straight to the handler. Saving is delegated to the
 * handler, and loading does nothing. Instantiating classes or assigning properties through the
 * root always throws.
 */
package com.sap.sdt.tools.model;

import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Data model capable of holding 'dynamic' data. Internally this is implemented via a variable handler.
 */
public class DynamicModel extends DataModel {

    public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DynamicModel.java#1 $";

    /**
     * DataModelElement for the DynamicModel.
     */
    public class DynamicDataModelElement implements DataModelElementIF {
        /**
         * Property assignment is unsupported, so any call fails; value must be non-null because
         * its toString() is placed in the message.
         */
        public void assignPropertyValue(String propertyName, ArrayElementData arrayData, Class fieldClass, Object value) throws DataModelException {
            throw new DataModelException( MsgIdConstants.CANNOT_ASSIGN_DATA, value.toString(), propertyName,
                                          new NotImplementedException("instantiateClass") );
        }
        /**
         * Reports success without storing anything; values reach the handler only through
         * setDescendantValue.
         */
        public boolean persistValue(String name, Object value) { return true; }
        /**
         * Returns null for every name; data is read through getDescendantValue instead.
         */
        public Object getChild(String name) throws DataModelException { return null; }
        /**
         * Returns the handler's variable names exactly as stored, including any model prefix, with
         * duplicates collapsed by the set.
         */
        public Set getChildrenNames() {
            final Set  names = new HashSet();
            names.addAll( Arrays.asList( variableHandler.getVariableNames() ) );
            return names;
        }
        public Object getDescendantValue( String path ) throws DataModelException { return DynamicModel.this.getDescendantValue( addPrefix( path ) ); }
        /**
         * The name is treated as a relative path, so a name containing "/" checks a deeper node.
         */
        public boolean hasChild(String name) { return hasDescendant( name ); }
        public boolean hasDescendant(String path) { return DynamicModel.this.hasDescendant( addPrefix( path ) ); }
        public boolean hasValidValue(String path) { return DynamicModel.this.hasValidValue( addPrefix( path ) ); }
        public Object instantiateClass(String className, String param) throws DataModelException {  throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, className,
                                                                                                                                  new NotImplementedException("instantiateClass") ); }
        public Object instantiateClass(String className) throws DataModelException { throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, className,
                                                                                                                  new NotImplementedException("instantiateClass") ); }
        public void setDescendantValue( String path, Object value) throws DataModelException {
            DynamicModel.this.setDescendantValue( addPrefix( path ), value );
        }
        /**
         * Save mode has no effect on this model.
         */
        public void setSaveMode(boolean saveMode) { }
    }


    private String             name;
    private VariableHandlerIF  variableHandler;
    private DataModelElementIF root;


    /**
     * Creates a new DynamicModel.
     *
     * @param  name  the name of this dynamic model with which its data can be accessed
     * @param  vh    the variable handler for this model
     */
    public DynamicModel( final String name, final VariableHandlerIF vh ) {
        this.name = name;
        this.variableHandler = vh;
        // Created once per model; as an inner instance it shares this model's name and variable
        // handler.
        this.root  = new DynamicDataModelElement();
    }


    // implementation of DataModel

    public DataModelElementIF getRoot() { return root; }
    /**
     * Nothing to load, because the variable handler already holds the data.
     */
    public void loadDataModel() throws DiagException { }
    public void saveDataModel() throws DiagException { variableHandler.save(); }

    public String getModelPrefix() { return "/" + this.name; }

    /**
     * Example: with name "cfg" and path "x/y", the result is "/cfg/x/y".
     */
    private String addPrefix( final String path ) { return getModelPrefix() + "/" + path; }

    public Object getDescendantValue( final String path ) throws DataModelException {
        try {
            return variableHandler.getVariableE( path ).getValue();
        } catch ( final VariableNotFoundException e ) {
            // A missing variable becomes a DataModelException that names the requested path.
            throw new DataModelException( MsgIdConstants.CANNOT_GET_DESCENDANT_DATA, path );
        }
    }

    /**
     * Updates the variable if the handler already has it, otherwise creates one from the path and
     * value and registers it.
     */
    public void setDescendantValue( final String path, final Object value ) throws DataModelException {
        try {
            if ( variableHandler.handlesVariable( path ) ) {
                variableHandler.getVariableE( path ).setValue( value );
            } else {
                variableHandler.addVariable( VariableFactory.getVariable( path, value ) );
            }
        } catch ( final DiagException e ) {
            // A DiagException from lookup, update or registration is wrapped with the path.
            throw new DataModelException( MsgIdConstants.CANNOT_GET_DESCENDANT_DATA, path, e );
        }
    }
} // end ... class DynamicModel
