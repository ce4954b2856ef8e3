package com.sap.sdt.dmt.obj;

import java.io.PrintStream;
import java.util.Iterator;

/**
 * Interface to the DBSchema class that is basically intended to represent
 * the overall physical database model for the service in consideration.  
 * This interface consists of the methods that are used to perform operations 
 * on this logical database (schema) including getting the constituent 
 * tables ({@link com.sap.sdt.dmt.obj.DBTableIF}), indexes
 * ({@link com.sap.sdt.dmt.obj.DBIndexIF}), and views
 * ({@link com.sap.sdt.dmt.obj.DBViewIF}).
 * 
 *@see         com.sap.sdt.dmt.obj.DBSchemaBuilder
 *@see         com.sap.sdt.dmt.obj.DBSchema
 *@see         com.sap.sdt.dmt.obj.DBFieldIF
 *@see         com.sap.sdt.dmt.obj.DBIndexIF
 *@see         com.sap.sdt.dmt.obj.DBTableIF
 */
public interface DBSchemaIF extends DBObjectIF {
                   
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBSchemaIF.java#1 $";

    /**
     * Retrieves the String containing the platform identifier information.
     *
     */
    public String getPlatformID ();
    
    /**
     * Gets an Iterator object over the "Objects" (the objects corresponding to this
     * particular {@link com.sap.sdt.dmt.obj.DBSchemaIF} object.
     *
     */
    public Iterator getObjects ();
    
    /**
     * Returns an <code>Iterator</code> object over the DB Objects contained in
     * this DBSchemaIF object.
     *
     *@return Iterator containing the DBObjectIF instances in sorted order
     */
    public Iterator getSortedObjects ();
    
    /**
     * Gets an iterator over the DBTables contained withing this schema.
     *
     *@return Iterator containing the DBTabelIF instances in an unknown order
     *        {@link #getTablesSorted}
     */
    public Iterator getTables ();
    
    /**
     * Gets an iterator over the DBTables contained withing this schema.
     *
     *@return Iterator containing the DBTabelIF instances sorted according
     *        to a given criterion
     */
    public Iterator getTablesSorted ();
    /**
     * Gets an iterator over the DBIndexes contained withing this schema.
     *
     *@return Iterator containing the DBIndexIF instances
     */
    public Iterator getIndexes ();
    /**
     * Gets an iterator over the DBViews contained withing this schema.
     *
     *@return Iterator containing the DBViewIF instances
     */
    public Iterator getViews ();
    /**
     * Stores a given element of type {@link com.sap.sdt.dmt.obj.DBObjectIF}
     * into the schema
     *
     *@throws DBObjectDuplicateException In case an object of the given name already exists.
     */
    public void add (DBObjectIF obj)
        throws DBObjectDuplicateException;
    /**
     * Checks and returns <code>true</code> if a given {@link com.sap.sdt.dmt.obj.DBObjectIF} parameter
     * exists in the current schema, <code>false</code> if not
     *
     *@return boolean
     */
    public boolean contains (DBObjectIF obj);
    /**
     * Queries the existence of a particular object, providing the type and name of that
     * object.  If the object does not exist, an exception is thrown, else the object
     * is returned.
     * 
     *@throws DBObjectNotFoundException If the given object does not exist
     */
    public DBObjectIF getObject (int type, String name)
        throws DBObjectNotFoundException;
    /**
     * Retrieves the {@link com.sap.sdt.dmt.obj.DBTableIF} object 
     * using the name of the corresponding table
     * 
     *@param tableName The name of the table in the database.
     *
     *@throws DBObjectNotFoundException When the table cannot be found.
     */
    public DBTableIF getTable (String tableName)
            throws DBObjectNotFoundException;
    
    /**
     * Retrieves the index corresponding to the given name from the schema
     *
     *@throws DBObjectNotFoundException If the index of the given name cannot be found in the schema
     */
    public DBIndexIF getIndex (String indexName)
        throws DBObjectNotFoundException;
    
    /**
     * Retrieves the view corresponding to the given name from the schema
     *
     *@throws DBObjectNotFoundException If the view of the given name cannot be found
     */
    public DBViewIF getView (String name)
        throws DBObjectNotFoundException;
    
    /**
     * Checks whether the given object is an index that has the same name as 
     * that is designated to be the primary  key of the corresponding
     * table.
     *<p>
     *<b>Note:</b> Objects that are not indexes always yield <code>false</code>.
     * 
     *@throws DBObjectNotFoundException If the table object to which this object belongs cannot be found.
     *
     * @param obj Index object
     * @return  boolean
     */
    public boolean isPrimary (DBObjectIF obj)
        throws DBObjectNotFoundException;
    
    /**
     * Sends an output to the given Stream object.
     *
     */
    public void print (PrintStream pS);
}
