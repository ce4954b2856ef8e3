package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;

/**
 * Description: Interface for accessing / storing a data model
 */
public interface PersistenceAdapterIF
{
    
    /**
     * Model-level and element-level save and load are overloads, so which one runs depends on the
     * declared type of the argument.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/PersistenceAdapterIF.java#1 $";
    
    /**
     * Save data model
     * 
     * @param model the data model
     */
    public void save(DataModelIF model) throws DataModelException;
    
    /**
     * Load data model
     * 
     * @param model the data model
     */
    public void load(DataModelIF model) throws DataModelException;

    /**
     * persist single element
     * 
     * @param element
     *            to persist
     */
    public void save(DataModelElementIF element) throws DataModelException;

    /**
     * load persistent element
     * 
     * @param element
     *            to load
     */
    public void load(DataModelElementIF element) throws DataModelException;
    
    /**
     * Cleanup the persistence adapter
     */
    public void clear();

}
