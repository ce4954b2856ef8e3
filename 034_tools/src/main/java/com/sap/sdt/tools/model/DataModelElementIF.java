package com.sap.sdt.tools.model;

import java.util.Set;

/**
 * Represents an element of the data model.
 * <p>
 * Direct access to the elements of the model is
 * realized by introducing the concept element path.
 * The precise definition depends on the concrete implementation of the model, but it
 * defines at least a way how to get access to children, and how to get
 * access to a field or a field property.
 * </p>
 * <p>
 * Also this struct might be implemented using an xml document or a database,
 * this is an implementation detail and not a semantic part of the model.
 *  
 */
public interface DataModelElementIF {

    /**
     * Paths given to these methods are relative to this element and use "/" between names.
     * MacroHandler sends relative macro paths here and absolute ones to the model.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModelElementIF.java#1 $"; //$NON-NLS-1$

    /**
     * Separater for name relative paths
     */
    public static final String NAME_SEPARATOR = "/"; //$NON-NLS-1$

    /**
     * Resolves the path starting with this element and returning the value.
     * Returns the value of the descendant at the specified path.
     * @param path Relative path to the descendant, uses "/" as name
     * separator <br />
     * @return The Value of the Descendant
     * @throws DataModelException if no descendant with the given name can be found or is it
     * impossible to cast the descendant value to the given type 
     */
    public Object getDescendantValue( String path )
        throws DataModelException;

    /**
     * Changes the value of the descendant part of a node
     * @param path Relative path to the descendant, uses "/" as name
     * separator <br />
     * @param value the new descendant value
     * @throws DataModelException if the descendant is not a leaf node
     */
    public void setDescendantValue( String path, Object value )
        throws DataModelException;

    /**
     * Indicates if there is a Descendant with the specified path.
     * @param path Given path, uses "/" as name separator <br />
     * @return true if there is a value at the specified path
     */
    public boolean hasDescendant( String path );

    /**
     * Returns the names of the children of the current node
     * @return Set of the children names
     */
    public Set getChildrenNames();

    /**
     * Returns <code>true</code> if the <code>DataModelElementIF</code>
     * instance has the specified child.
     * Indicates if a given field is a child of that struct.
     * @param name field name which is one of the names returned from
     *            {@link #getChildrenNames()}
     * @return true if the instance is a struct and if it has the
     *         specified child
     */
    public boolean hasChild( String name );

    /**
     * Returns direct access to the specified child, e.g. a complex node.
     * If the field is not a complex field, a <code>DataModelException</code>
     * is thrown.
     * @param name field name which is one of the names returned from
     *            {@link #getChildrenNames()}
     * @return The internal complex object at the given name
     * @throws DataModelException if the given name does not belong to a complex node
     */
    public Object getChild( String name ) throws DataModelException;

    /**
     * Assigns the given value to the named property.
     * @param name name of the property
     * @param arrayData array element data, if the property is an array element
     * @param fieldClass class of the property
     * @param value value to assign
     * @throws DataModelException if the value cannot be assigned
     */
    public void assignPropertyValue( String name, ArrayElementData arrayData,
                                     Class fieldClass, Object value )
        throws DataModelException;

    /**
     * Returns an instance of the type denoted by the given <code>qualifiedClassName</code>
     * using the String parameter param in the constructor.
     * @param qualifiedClassName
     * @param param
     * @precondition qualifiedClassName != null
     * @precondition qualifiedClassName.length() > 0
     * @return newly created instance of the specified class
     */
    public Object instantiateClass( String qualifiedClassName, String param )
        throws DataModelException;

    /**
     * Returns an instance of the type denoted by the given <code>qualifiedClassName</code>.
     * Instantiates the given class if possible. If the given name does not
     * exist an exception is thrown.
     * @param qualifiedClassName Name of the class which has to be instantiated
     * @precondition qualifiedClassName != null
     * @precondition qualifiedClassName.length() > 0
     * @return newly created instance of the specified class
     * @throws DataModelException if the given name does not exist
     */
    public Object instantiateClass( String qualifiedClassName )
        throws DataModelException;

    /**
     * Gets a value indicating if the specified path exists in the model and if
     * it has a valid value.
     * If the method is called on a non complex node the node name is ckecked
     * if the node is complex the concatenated fields are checked.
     * @param path
     * @precondition path != null
     * @precondition path.length() > 0
     * @return true if the specifed path exists in the model and it has a valid value.
     *         Otherwise false.
     */
    public boolean hasValidValue( String path );

    /**
     * Indicates whether the value at the given path is to be persisted.
     * @param path
     * @param valueObj
     * @return true if the value is to be persisted
     */
    public boolean persistValue( String path, Object valueObj );

}
