/*
 * Keeps a single Object in the outer field value, and both the model's own path methods and its
 * inner root element read and write it, so a value set through either one is seen by both. Paths
 * and child names are ignored, every lookup reports that a descendant exists, and a value counts
 * as valid only when it is not null. Loading and saving do nothing, and the root refuses to
 * instantiate classes.
 */
package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;

import java.util.HashSet;
import java.util.Set;

/**
 * Data model holding one value for all paths: every path resolves to the value set
 * last, whatever path it was set with. Useful to run dialogs without a real model
 * (see OneMacroProvider for the same idea with macros). Nothing is loaded or saved.
 */
public class OneValueDataModel extends DataModel {

    /**
     * Root element of the OneValueDataModel; every path leads to the one value.
     */
    public class OneValueElement implements DataModelElementIF {
        /**
         * The inner element has no field of its own and uses the enclosing model's value, so
         * getDescendantValue("a") returns x after model.setDescendantValue("b", x).
         */
        public Object getDescendantValue( String path ) { return value; }
        public void setDescendantValue( String path, Object newValue ) { value = newValue; }
        public boolean hasDescendant( String path ) { return true; }
        public boolean hasValidValue( String path ) { return value != null; }
        /**
         * The one value is no named child, so the set is empty and nothing is persisted.
         */
        public Set getChildrenNames() { return new HashSet(); }
        public boolean hasChild( String name ) { return true; }
        public Object getChild( String name ) { return value; }
        /**
         * The array data and the field class are ignored, and any property assignment just
         * replaces the one value.
         */
        public void assignPropertyValue( String name, ArrayElementData arrayData, Class fieldClass, Object newValue ) {
            value = newValue;
        }
        /**
         * Both overloads always fail with CANT_INSTANTIATE_CLASS naming the class, so nothing can
         * be created through this root.
         */
        public Object instantiateClass( String className, String param ) throws DataModelException {
            throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, className );
        }
        public Object instantiateClass( String className ) throws DataModelException {
            throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, className );
        }
        /**
         * Returns false and stores nothing.
         */
        public boolean persistValue( String path, Object valueObj ) { return false; }
    }

    private Object value = null;

    /**
     * Created once per model, and as an inner instance it is bound to this model's value field.
     */
    private DataModelElementIF root = new OneValueElement();

    /**
     * Creates the model; the value is null until it is set.
     */
    public OneValueDataModel() {
        super();
    }

    public DataModelElementIF getRoot() { return root; }

    /**
     * An empty prefix: this model handles all paths.
     */
    public String getModelPrefix() { return ""; }

    public void loadDataModel() throws DiagException { }

    public void saveDataModel() throws DiagException { }

    public Object getDescendantValue( String path ) { return value; }

    public void setDescendantValue( String path, Object newValue ) { value = newValue; }

    public boolean hasDescendant( String path ) { return true; }

    public boolean hasValidValue( String path ) { return value != null; }

}
