package com.sap.sdt.dmt.obj;

import java.util.Iterator;

/**
 * Interface that describes operations to be performed on a row of data
 * in the relational schema.  Does not set the policies for maintenance
 * of the rows, but simply provides the operations to access the state 
 * of the row.
 *
 * @see  com.sap.sdt.dmt.obj.DBRow
 * @see  com.sap.sdt.dmt.obj.DBFieldValue
 */
public interface DBRowIF extends DBObjectIF {
      
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBRowIF.java#1 $";
    
    /**
     * Returns an iterator over the {@link com.sap.sdt.dmt.obj.DBFieldValue} objects that are 
     * contained within this row.
     *
     *@return An Iterator object
     */
    Iterator getFieldIterator ();
    
    /**
     * Returns the {@link com.sap.sdt.dmt.obj.DBFieldValue} object at a particular location index in the
     * {@link java.util.LinkedList} that is the backing data structure.
     *
     *@param  index Location in the {@link java.util.LinkedList} to access the field value
     * @return The field value in the table at index
     * @see     com.sap.sdt.dmt.obj.DBFieldValue
     */
    DBFieldValueIF getValueAt (int index);
    
    /**
     * Returns the {@link com.sap.sdt.dmt.obj.DBFieldValue} object valued with the given name.
     *
     *@param  name Given field name
     * @return The field value corresponding to the given field name
     * @see     com.sap.sdt.dmt.obj.DBFieldValue
     */
    DBFieldValueIF getValueByFieldName (String name);
    
    /**
     * Gets the number of field value objects that are contained
     * within this row.
     *
     */
    int getNoOfFields ();
    
    /**
     * Reads off the names of the fields that contain a value
     * for this row.  Returns these fields as an array of Strings.
     *
     */
    String [] getFieldNames ();
    
    /**
     * Reads off the values of the fields that contain a value
     * for this row.  Returns these values as an array of Strings.
     *
     */
    String [] getFieldValues ();
    
    /**
     * Gets the value of the primary key and reads it off as a string.
     */
    String getPKValue ();
    
    /**
     * Returns a key for this Row object.
     *
     */
    Integer getKey();
}
