/*
 * Holds the state of one save or load walk over a data model tree, so VariableHandlerAdapter
 * creates a fresh instance for each operation. The walk changes the current path as it goes down
 * and restores it on the way back. Saving records each element instance with the path it was first
 * written to. Loading records elements by path, queues reference bindings by their target path,
 * and keeps a stack of array class names for nested arrays. Each collection is created on first
 * access.
 */
package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class PersistenceContext
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/PersistenceContext.java#1 $";
    
    /**
     * Current variable path; callers append /name or [i] before visiting a child and strip it
     * afterwards.
     */
    private String parentPath;

    /**
     * Keyed by object identity, so two equal but distinct elements are each saved in full, while a
     * repeated instance becomes a reference.
     */
    private Map persistedObjects;
    
    private Map loadedObjects;
    
    /**
     * Target path mapped to a list of ElementLocation entries that wait for the element loaded at
     * that path.
     */
    private Map loadRequests;

    /**
     * Used as a stack: the innermost array's class name is last.
     */
    private ArrayList arrayClassName;
    
    /**
     * @return the parentPath
     */
    public String getParentPath()
    {
        return parentPath;
    }

    /**
     * @param parentPath
     *            the parentPath to set
     */
    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }

    /**
     * @return the persistedObjects
     */
    public Map getPersistedObjects()
    {
        if (persistedObjects == null)
        {
            persistedObjects = new IdentityHashMap();
        }
        return persistedObjects;
    }
    
    /**
     * @return the loadedObjects
     */
    public Map getLoadedObjects()
    {
        if (loadedObjects == null)
        {
            loadedObjects = new HashMap();
        }
        return loadedObjects;
    }

    /**
     * @param persistedObjects
     *            the persistedObjects to set
     */
    public void setPersistedObjects(HashMap persistedObjects)
    {
        this.persistedObjects = persistedObjects;
    }

    public void addPersistedObject(Object value, String persistenceLocation)
    {
        // The first path recorded for an instance wins, so references always point to where it was
        // first written.
        if(!getPersistedObjects().containsKey(value)) {
            getPersistedObjects().put(value, persistenceLocation);
        }
    }
    
    public void addLoadedObject(DataModelElementIF value)
    {
            // Stored under the current parent path, so the caller must set the path to the
            // element's own path before calling.
            getLoadedObjects().put(getParentPath(), value);
    }
    
    public DataModelElementIF getLoadedObject(String path)
    {
        return (DataModelElementIF) getLoadedObjects().get(path);
    }

    public boolean isObjectPersisted(Object object)
    {
        return getPersistedObjects().containsKey(object);
    }

    public void addLoadRequest(String path, DataModelElementIF element, String property, boolean isArray, String arrayClassName, int index)
    {
        // Several references to the same target share one list, so all of them can be bound once
        // that target is known.
        Object list = getLoadRequests().get(path);
        if(list == null) {
            list = new ArrayList();
            getLoadRequests().put(path, list);
        }
        SDT.check(list instanceof List, "list instanceof List");
        ((List) list).add(new ElementLocation(element, property, isArray, arrayClassName, index));
    }

    public Map getLoadRequests()
    {
        if (loadRequests == null) {
            loadRequests = new HashMap();
        }
        return loadRequests;
    }

    public List getArrayClassNames()
    {
        if (arrayClassName == null)
        {
            arrayClassName = new ArrayList();
        }
        return arrayClassName;
    }
    
    public void addArrayClassName(String arrayClassName)
    {
        getArrayClassNames().add(arrayClassName);
    }
    
    public String removeLastArrayClassName()
    {
        // Removes the last entry, pairing with addArrayClassName as a stack pop.
        return (String) getArrayClassNames().remove(arrayClassName.size()-1);
    }

    public String getLastArrayClassName()
    {
        // Returns null outside any array, which callers pass on as the array class name.
        if (getArrayClassNames().size() == 0)
            return null;
        return (String) getArrayClassNames().get(arrayClassName.size()-1);
    }

}
