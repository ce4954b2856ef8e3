package com.sap.sdt.dmt.obj;

import java.util.Iterator;

/**
 * Represents the table defined for the logical DBObjectModel.
 * A database table would be mapped to a DBTable
 * object that manages the fields and the indexes for this underlying table
 * structure.
 *
 *@see         com.sap.sdt.dmt.obj.DBTable
 *@see         com.sap.sdt.dmt.obj.DBIndexIF
 *@see         com.sap.sdt.dmt.obj.DBFieldIF
 */
public interface DBTableIF extends DBObjectIF {
                   
        /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
       public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBTableIF.java#1 $";

    /**
     * Getting all the columns in the current table
     *
     */
    public Iterator getFields ();
    
    /**
     * Getting all the index names present in this table
     *
     */
    public Iterator getIndexNames();
    
    /**
     * Null unless set; DBSchema.isPrimary compares index names against it.
     */
    public String getPrimaryKeyName ();
    
    public boolean hasUnnamedPrimaryKey ();
    
    /**
     * For an unnamed primary key, this is the table name plus "_PK", so ORDERS gives ORDERS_PK;
     * otherwise it is getPrimaryKeyName.
     */
    public String getDefaultPKName ();
    
    /**
     * Zero-based position in the order fields were added.
     */
    public DBFieldIF getFieldAt(int index);
    
    /**
     * Null when no field has the name.
     */
    public DBFieldIF getFieldByName(String name);
    
    public int getNoOfFields();
    
    /**
     * Getting the field names present in the current table
     *
     */
    public String[] getFieldNames();
    
    /**
     * Getting the field type constants, rather an array with the different
     * data types present in the current table model
     *
     */
    public int[] getFieldTypeConstants ();
    
    /**
     * Getting the field type constants for the fields with the given names
     *
     *@throws FieldNotFoundException If any of the names of the fields are incorrect
     */
    public int[] getFieldTypeConstants (String [] names)
        throws FieldNotFoundException;
    
    /**
     * Adding a column into the table
     *
     */
    public void add(DBFieldIF field);

    /**
     * Adding an index name to the table.
     *
     */
    public void addIndexName(String indexName) ;
}
