package com.sap.sdt.dmt.obj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This represents a logical model of a database table.  Contains the 
 * fields, indexes etc. that implement the physical schema.
 *
 *@see         com.sap.sdt.dmt.obj.DBTableIF
 *@see         com.sap.sdt.dmt.obj.DBFieldIF
 *@see         com.sap.sdt.dmt.obj.DBIndexIF
 */
class DBTable extends DBObject implements DBTableIF {
                     
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBTable.java#1 $";
    
    /**
     * The default constructor calls the DBObject super constructor identifying
     * the Object being instantiated as of type DBTable.
     *
     */
    DBTable () {
        // Type code 0: stored under "T@" in DBSchema and returned by getTables.
        super (0);
    }
    
    
    /**
     * Maintaining the primary key name along with the table
     *
     */
    private String primaryKeyName = null;
    /**
     * Getting hold of the Primary key name that is defined
     * for the table.
     *
     */
    public String getPrimaryKeyName () { return primaryKeyName; }
    /**
     * Setting the Primary key name
     * for the table in consideration
     *
     */
    void setPrimaryKeyName (String primaryKeyName) {
        this.primaryKeyName = primaryKeyName; 
    }
    
    /**
     * Flag denoting that the primary key of this table has no explicit name
     *
     */
    private boolean unnamedPrimaryKey = false;
    /**
     * Marks the primary key of the current table as unnamed
     *
     */
    void setUnnamedPrimaryKey () {  unnamedPrimaryKey = true; }
    /**
     * Returns whether the primary key of this table is unnamed.
     *
     */
    public boolean hasUnnamedPrimaryKey () { return unnamedPrimaryKey; }
    /**
     * Method to retrieve the default primary key that is applied for the current
     * table.
     *
     */
    public String getDefaultPKName () {
        // if not unnamed pk return passed name
        if (!unnamedPrimaryKey)
            return primaryKeyName;
        // if no name is set we default to table-name + "_PK"
        return getName() + "_PK";
    }
    
    /**
     * Identifying all the indexes that are associated with the table in 
     * consideration
     *
     */
    private List indexNames = new LinkedList ();
    /**
     * This statement adds another index to the model with the index name
     * passed to it.
     *
     *@param  indexName The index to be added to this model
     * @see    com.sap.sdt.dmt.obj.DBIndex
     */
    public void addIndexName (String indexName) {
        // Duplicates are kept; iteration follows insertion order.
        indexNames.add (indexName);
    }
    
    /**
     * Getter method for obtaining an iterator over the index object names present
     * on this DB Objects.
     *
     */
    public Iterator getIndexNames() {
        return indexNames.iterator ();
    }
    
    /**
     * Discards all index names stored for this table.
     *
     */
    protected void deleteIndexNames () {
        // Replaces the list, so iterators obtained earlier keep walking the old names.
        indexNames = new LinkedList ();
    }
    
    /**
     * Identifying the columns uniquely which are present in this table
     * as a mapping and organizing operation.
     * Used to get details about the columns one by one.
     * 
     */
    private LinkedList fields = new LinkedList ();
    
    /**
     * Insertion order defines positions for getFieldAt, getFieldNames and getFieldTypeConstants.
     * It also sets the order of primary key values in DBRow.getPKValue.
     */
    public void add(DBFieldIF field) {
        fields.add (field);
    }
    
    public Iterator getFields() {
        return fields.iterator ();
    }
    
    public DBFieldIF getFieldAt(int index) {
        // Zero-based; an out-of-range index throws IndexOutOfBoundsException.
        return (DBFieldIF) fields.get (index);
    }
    
    /**
     * Case-sensitive, and the first match wins; null when absent.
     */
    public DBFieldIF getFieldByName(String name) {
        Iterator it = getFields ();
        
        while (it.hasNext ()) {
            DBFieldIF field = (DBFieldIF) it.next ();            
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }
    
    public int getNoOfFields() {
        return fields.size ();
    }
    
    /**
     * Denotes the different names of the DB Fields present in the current model
     *
     */
    public String [] getFieldNames () {
        // Same order as getFields, so entry i matches getFieldAt(i).
        String[] fNames = new String[getNoOfFields()];
        int i=0;
        Iterator it = getFields();
        DBFieldIF field = null;
        while (it.hasNext()) {
            field = (DBFieldIF) it.next ();
            fNames [i] = field.getName();
            i++;
         }
        return fNames;
    }
    
    /**
     * Returns an array of ints which denote the SQL type codes corresponding to the DBFields
     * present in the current model.
     *
     */
    public int[] getFieldTypeConstants() {
        // Entry i is the type code for getFieldAt(i).
        int[] fTypes = new int[getNoOfFields()];
        int i=0;
        Iterator it = getFields();            
        
        DBFieldIF field = null;
        while (it.hasNext ()) {
            field = (DBFieldIF) it.next ();
            fTypes[i] = SqlTypes.getSqlTypeCode(field.getSqlTypeName());
            i++;
        }              
        return fTypes;
    }
    /**
     * Obtains the SQL type codes for the fields chosen by the parameter
     * array of field names
     *
     *@throws FieldNotFoundException When any of the field names passed to this method is invalid
     * 
     */
    public int[] getFieldTypeConstants(String[] fNames)
        throws FieldNotFoundException {
        
        // A null array yields an empty result rather than an exception.
        if (fNames==null)
            return new int[0];
        
        int[] fTypes = new int[fNames.length];
        
        // The result follows the order of the requested names; the first unknown name aborts with
        // FieldNotFoundException.
        for (int i=0; i<fNames.length; i++) {
            DBFieldIF field = getFieldByName(fNames[i]);
            if (field==null)
                throw new FieldNotFoundException(getName(), fNames[i]);
            
            fTypes[i] = SqlTypes.getSqlTypeCode(field.getSqlTypeName());
        }
        return fTypes;
    }
    
    /**
     * Sets a particular Field denoted by the parameter string object as the
     * primary key constraint.
     * 
     */
    public void setPrimary(String fieldName) {
        Iterator it = getFields ();
        while (it.hasNext ()) {
            // Fields must be DBField instances, or the cast throws ClassCastException. Every field
            // with the name is marked, none is ever unmarked, and an unknown name changes nothing.
            DBField field = (DBField) it.next ();
            if (field.getName ().equals (fieldName))                
                field.setPrimary (true);
        }
    }
}
