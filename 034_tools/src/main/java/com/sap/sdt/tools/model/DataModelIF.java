package com.sap.sdt.tools.model;

/**
 * Abstract representation of a data model.
 */
public interface DataModelIF {

	/**
	 * getModelPrefix decides which paths a model resolves itself. DataModel hands every other path
	 * to the submodels added with add(), in the order they were added. Paths are absolute for the
	 * model, e.g. "/cfg/a" for a DynamicModel named "cfg".
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModelIF.java#1 $"; //$NON-NLS-1$

	/**
	 * The model path separator.
	 * <p>
	 * Paths in the data model are similar to xml, but may contain more
	 * characters. The Unix path separator is used here.
	 * </p>
	 */
	public final static String SEP = "/";
	
	/**
	 * Gets this model's root element.
	 * @return the model's root element.
	 */
	public DataModelElementIF getRoot();

	/**
	 * Gets the name of the data model class.
	 * @return the name of the runtime class of that data model
	 */
	public String getName();

	/**
	 * Resolves the path starting with this element and returning the value.
	 * Analogous to xpath "//x/Y/@Z"
	 * @param path
	 * @return Object The value at the end of the path
	 * @throws DataModelException if the specified path cannot be found.
	 */
	public Object getDescendantValue(String path) throws DataModelException;

	/**
	 * Sets the value at the end of a specified path in the model.
	 * @param path the path of the value to modify
	 * @param value the value the specified path should resolve to
	 * @throws DataModelException is thrown if the value cannot be set
	 */
	public void setDescendantValue(String path, Object value)
		throws DataModelException;

	/**
	 * Gets a <code>boolean</code> indicating if this noded
	 * has a child at the given path.
	 * @param path the path which should be searched for in this model 
	 * @return <code>true</code> if this node has a child
	 * at the given path, otherwise <code>false</code>
	 */
	public boolean hasDescendant(String path);

	/**
	 * Gets a value indicating if the specified path exists in the model and if
	 * it has a valid value.
	 * @param path the path which should be searched for a value in this model 
	 * @return <code>true</code> if this node has a child
	 * and it has a valid value at the given path, otherwise <code>false</code>
	 */
	public boolean hasValidValue(String path);

	/**
	 * Gets the prefix of this model.
	 * <p>An empty prefix indicates, that this model handles all paths.
	 * </p>
	 * @return the model path prefix; this might
	 * be an empty prefix, if this model should handle all paths.
	 */
	public String getModelPrefix();

	/**
	 * Adds a submodel to this model.
	 * @param model Submodel.
	 * @throws DataModelException if the submodel has already been added
	 */
	public void add(DataModelIF model) throws DataModelException;

	/**
	 * Loads the data model.
	 * @throws LoadException
	 */
	public void load() throws LoadException;

	/**
	 * Saves the data model.
	 * @throws SaveException
	 */
	public void save() throws SaveException;

}
