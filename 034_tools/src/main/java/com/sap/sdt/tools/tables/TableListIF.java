package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 *
 * This object represents a list of <code>TableIF</code> objects.
 * It provides several methods to find specific tables by name, by
 * destination type or by occurrence in mapped namespaces.
 *
 * This interface imposes no further restrictions on the implemented
 * methods and does not even specify whether or not methods of this
 * object are thread save. This means reside on the functionality 
 * of the implementing class.
 * 
 */
public interface TableListIF {
    
    /**
     * Fields of an interface are implicitly public, static and final. Implementing classes inherit
     * this RCSINFO unless they declare their own, as the exception classes in this package do.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/TableListIF.java#1 $"; 
    
    /**
     * Add a table to this list. (Warning: this TableListIF must!
     * result from getTables call from LocalVariableHandlerIF!)
     *
     * @param       table Table to add
     */
    public void add(TableIF table);
    
    /**
     * Add a table list to this list. May be null-pointer for convenience.
     *
     * @param       list       Table list to add
     */
    public void add(TableListIF list);
    
    /**
     * Remove a table by name.
     *
     * @param       tableName Name of the table to remove
     */
    public void remove(String tableName);
    
    /**
     * Returns the size of this list.
     *
     * @return      Size of this list
     */
    public int size();
    
    /**
     * Get the table by name. If the table isn't contained in the
     * list, an error message is logged and returnd is null.
     *
     * @param       tableName Name of the table to get
     * @return      Table with correct name
     */
    public TableIF getTable(String tableName);
    
    /**
     * Test, if a table with given logical name is in this list.
     * 
     * @param tableName Name of the table
     * @return True if table is found, else false.
     */
    public boolean contains(String tableName);
    
    /**
     * Detect if the destination name is (primary or secondary) destination name
     * of a table in the list.
     * 
     * @param destinationName Name of destination to test
     * @return True if the destination is destinatino name of some table, else false.
     */
    public boolean containsDestinationTable(String destinationName);
    
    
    /**
     * Is the given table name a shadow table.
     * 
     * @param tableName Name of the table to test.
     * @return True if it is a shadow table, else false.
     */
    public boolean containsShadowTable(String tableName);
    
    /**
     * Is the given table name (logical or physical) a switch table.
     * 
     * @param tableName Name of the table to test.
     * @return True if it is a switch table, else false.
     */
    public boolean isSwitchTable(String tableName);
    
    /**
     * Get a table iterater to go through the contents of this list.
     * 
     * @return Table iterator
     */
    public TableIteratorIF tableIterator();
    
    /**
     * Select a list of Tables. This method takes a TableFilterIF object which is used to 
     * filter different tables.
     *
     * @param      filter TableFilterIF object which is used to filter Tables
     * @return     TableListIF with Tables which match the given filter
     */
    public TableListIF select(TableFilterIF filter);
    
    /**
     * Select a list of Tables. This method takes several TableFilterIF object's which is used to
     * filter different tables.
     *
     * @param      filterArray TableFilterIF object's which are used to filter
     *             Tables
     * @return     TableListIF with Tables which match the given filter
     */
    public TableListIF select(TableFilterIF[] filterArray);
    
    /**
     * Log the contents of this list.
     * 
     * @param logger The logger to log in.
     */
    public void logContent(LoggerIF logger);
    
    /**
     * Save the content of this table list where it was read. If the table
     * definition has changed, only the definition part is changed.
     * 
     * @throws TableSaveException Recoverable error on saving definition.
     */
    public void save() throws TableSaveException;
    
    /**
     * Save the table list from where it was read o where it fits to on the
     * spec file of the table list.
     * 
     * @param listSpecFile File to store this table list to.
     * @throws TableSaveException Recoverable error on saving definition.
     */
    public void save(File listSpecFile) throws TableSaveException;

    /**
     * Save the changed table in the back-end-present of the variable.
     * If it is from named spec files, nothing is saved. Only the last storage
     * needs the tables, saved over the LocalVariableHandlerIF store mechnism.
     * 
     * @param varHandler handler to store the table
     */
    public void save(LocalVariableHandlerIF varHandler);
}
