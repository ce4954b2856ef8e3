package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.obj.DBTableInfoIF;

/**
 * This interface is responsible for checking
 * the existence of database objects.
 * It contains methods for checking tables and index structures.
 * <br>
 * An instance is obtained using the factory class.
 * 
 */
public interface DBObjectExistenceCheckerIF {

    /**
     * Each check has a table-info overload and a name-only overload. A false return must mean the
     * check ran and found no object; a check that could not run must throw
     * ExistenceCheckFailedException instead. Callers treat false as definite absence: a missing
     * shadow table with an existing destination counts as an already finished switch.
     */
    public final static String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBObjectExistenceCheckerIF.java#1 $";

    /**
     * Checks if the specified table exists.
     * @param table is a table structure describing 
     *         the table name and other needed informations.
     * @return true if the table exist, false if not.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    public boolean existsTable(DBTableInfoIF table)
         throws ExistenceCheckFailedException;
        
    /**
     * Checks if the specified table exists.
     * @param tableName is the name of a table to be checked.
     * @return true if the table exist, false if not.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    public boolean existsTable(String tableName)
         throws ExistenceCheckFailedException;
        
    /**
     * Checks if the specified index exists.
     * @param table is a table structure describing 
     *         the table name and other needed informations.
     * @param indexName is the name of an index to be checked.
     * @return true if the index exist, false if not.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    public boolean existsIndex(DBTableInfoIF table, String indexName)
         throws ExistenceCheckFailedException;
        
    /**
     * Checks if the specified index exists.
     * @param tableName is the name of a table to which the index belongs to.
     * @param indexName is the name of an index to be checked.
     * @return true if the index exist, false if not.
     * @throws ExistenceCheckFailedException if the check failed.
     */
    public boolean existsIndex(String tableName, String indexName)
         throws ExistenceCheckFailedException;
        
        
} // end interface
