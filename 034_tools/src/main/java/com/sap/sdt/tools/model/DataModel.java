package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the abstract data model.
 * <p>
 * Each data is identified by a String, so we can easily exchange the model
 * implementation.
 * </p>
 * <p>
 * The string addressing elements is called path;
 * </p>
 * <p>
 * Paths that this model cannot resolve are passed on to its child data models.
 * </p>
 */
public abstract class DataModel implements DataModelIF, MsgIdConstants,
        DataModelTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModel.java#1 $"; //$NON-NLS-1$

    /**
     * Child models in insertion order. Load, save and path lookups visit them in this order, and
     * the first child that resolves a path wins.
     */
    private final List childDataModels;

    public DataModel() {
        childDataModels = new ArrayList();
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#getRoot()
     */
    public abstract DataModelElementIF getRoot();

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#getName()
     */
    public final String getName() {
        return getClass().getName();
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#add(com.sap.sdt.tools.model.DataModelIF)
     */
    public final void add(DataModelIF model) throws DataModelException {
        // Duplicates are found with contains(), i.e. by equals(). Adding the same model twice
        // fails with E029, so it is never loaded or saved twice.
        if (!this.childDataModels.contains(model)) {
            this.childDataModels.add(model);
        } else {
            throw new DataModelException("msg.tools.model.E029", model.getName()); //$NON-NLS-1$
        }
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#load()
     */
    public void load() throws LoadException {
        // This model is loaded before its children. LoadException is itself a DiagException, so it
        // must be caught first: it is rethrown unchanged and not wrapped again. Any other
        // DiagException is wrapped with this model's name.
        try {
            loadDataModel();
            loadChildDataModels();
        } catch (LoadException se) {
            throw se;
        } catch (DiagException ex) {
            throw new LoadException(this, ex);
        }
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#save()
     */
    public void save() throws SaveException {
        // Same order and wrapping as load(): this model first, then the children. A SaveException
        // from a child passes through unchanged.
        try {
            saveDataModel();
            saveChildDataModels();
        } catch (SaveException se) {
            throw se;
        } catch (DiagException e) {
            throw new SaveException(this, e);
        }
    }

    /**
     * Loads this element. This should be overriden for persistent models.
     * @throws DiagException if loading fails
     */
    public abstract void loadDataModel() throws DiagException;

    /**
     * Saves this element. This should be overriden for persistent models.
     * @throws DiagException if saving fails
     */
    public abstract void saveDataModel() throws DiagException;

    /**
     * Saves all sub data models.
     * @throws SaveException
     */
    final protected void saveChildDataModels() throws SaveException {
        Iterator it = this.childDataModels.iterator();
        while (it.hasNext()) {
            DataModelIF child = (DataModelIF) it.next();
            child.save();
        }
    }

    /**
     * Loads all sub data models.
     * @throws LoadException
     */
    final protected void loadChildDataModels() throws LoadException {
        Iterator it = this.childDataModels.iterator();
        while (it.hasNext()) {
            DataModelIF child = (DataModelIF) it.next();
            child.load();
        }
    }

    /**
     * Cache for setDescendantValue: the last parent path that resolved to an element, and that
     * element. Repeated sets under the same parent skip the lookup. "-" means nothing is cached,
     * and lastEl then holds the root.
     */
    String lastPath = "-"; //$NON-NLS-1$

    DataModelElementIF lastEl = null;

    /**
     * Sets the descendant data with the specified path if the path starts with
     * this instances's prefix and there is already a node in the model;
     * otherwise the child data models are tried.
     * @see #getModelPrefix()
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#setDescendantValue(java.lang.String, java.lang.Object)
     */
    public void setDescendantValue(String path, Object value)
            throws DataModelException {
        // Only paths under this model's prefix are tried locally. An empty prefix matches every
        // path.
        if (path.startsWith(getModelPrefix())) {
            try {
                String rootPath = ""; //$NON-NLS-1$
                String restPath = ""; //$NON-NLS-1$
                String rootPathWithoutPref = removePrefix(path,
                        getModelPrefix());
                int ind = -1;
                // Example: prefix "/m" and path "/m/a/b/c" give rootPath "a/b" and restPath "c".
                // Without a slash both stay "", and the root branch below handles the whole path.
                if ((ind = rootPathWithoutPref.lastIndexOf("/")) != -1) { //$NON-NLS-1$
                    rootPath = rootPathWithoutPref.substring(0, ind);
                    restPath = rootPathWithoutPref.substring(ind + 1);
                }
                // rootPath is never "" after a cache hit, so a path without a parent always takes
                // the root branch.
                if (!lastPath.equals(rootPath)) {
                    // There is no parent part, or the parent equals the prefix, so the whole
                    // remaining path is set on the root and nothing is cached.
                    if (rootPath.equals("") || rootPath.equals(getModelPrefix())) { //$NON-NLS-1$
                        lastEl = getRoot();
                        restPath = rootPathWithoutPref;
                        lastPath = "-"; //$NON-NLS-1$
                    } else if ((lastEl = (DataModelElementIF) getRoot().getDescendantValue(
                            rootPath)) == null) {
                        // The parent resolved to null, so fall back to the root with the whole
                        // remaining path and leave the cache cleared.
                        lastEl = getRoot();
                        lastPath = "-"; //$NON-NLS-1$
                        restPath = rootPathWithoutPref;
                    } else {
                        // The parent is cached only when it resolved to an element.
                        lastPath = rootPath;
                    }
                }
                // Any DiagException from the lookup or the set makes the call fall through to the
                // child models.
                lastEl.setDescendantValue(restPath, value);
                return;
            } catch (DiagException e) {
                //ignore
            }
        }
        // Children receive the full, still-prefixed path. The first one that accepts the value
        // ends the call.
        Iterator iter = this.childDataModels.iterator();
        while (iter.hasNext()) {
            DataModelIF element = (DataModelIF) iter.next();
            try {
                element.setDescendantValue(path, value);
                return;
            } catch (DiagException e) {
                //ignore
            }
        }
        // This message needs a non-null value, because toString() is called on it.
        throw new DataModelException("msg.tools.model.E026", path, value.toString()); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * @see com.sap.sdt.tools.model.DataModelIF#getDescendantValue(java.lang.String)
     */
    public Object getDescendantValue(String path) throws DataModelException {
        // The root sees the path with the prefix and one leading slash removed. A failure falls
        // through to the children.
        if (path.startsWith(getModelPrefix())) {
            try {
                return getRoot().getDescendantValue(
                        removePrefix(path, getModelPrefix()));
            } catch (DiagException e) {
                //ignore
            }

        }
        Iterator iter = this.childDataModels.iterator();
        while (iter.hasNext()) {
            DataModelIF element = (DataModelIF) iter.next();
            try {
                return element.getDescendantValue(path);
            } catch (DiagException e) {
                //ignore
            }
        }
        throw new DataModelException("msg.tools.model.E027", path); //$NON-NLS-1$
    }

    /**
     * Removes the first part of a path if the path begins with the specified
     * prefix path.
     * @param path path
     * @param prefix prefix
     * @return Path without the prefix.
     * @precondition path.startsWith( prefix )
     */
    private String removePrefix(String path, String prefix) {
        // Example: ("/m/a/b", "/m") gives "a/b", and ("/m", "/m") gives "". Only one slash is
        // stripped, so "/m//a" gives "/a".
        SDT.check(path.startsWith(prefix), "path.startsWith(prefix)"); //$NON-NLS-1$
        path = path.substring(prefix.length());
        if (path.startsWith("/")) { //$NON-NLS-1$
            return path.substring("/".length()); //$NON-NLS-1$
        } else {
            return path;
        }
    }

    /**
     * Default implentation uses getDescendantValue()
     * @param path
     * @return true if the value exists
     * @see com.sap.sdt.tools.model.DataModelIF#hasDescendant(java.lang.String)
     */
    public boolean hasDescendant(String path) {
        // Only a DataModelException counts as absent. A path whose value is null still counts as
        // present here.
        try {
            this.getDescendantValue(path);
            return true;
        } catch (DataModelException e) {
            return false;
        }
    }

    /**
     * Default implentation uses getDescendantValue()
     * @param path
     * @return true if the value is not null
     * @see com.sap.sdt.tools.model.DataModelIF#hasValidValue(java.lang.String)
     */
    public boolean hasValidValue(String path) {
        // Unlike hasDescendant, a path that resolves to null gives false.
        try {
            Object value = this.getDescendantValue(path);
            return value != null;
        } catch (DataModelException e) {
            return false;
        }
    }

    /**
     * Return the name of a specific element in an Array
     * @param arrayName
     * @param index
     * @return String
     */
    public static String getArrayElementName(String arrayName, int index) {
        // Example: ("items", 2) gives "items[2]".
        return (arrayName + "[" + index + "]"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
