package com.sap.sdt.dmt.obj;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Denotes a logical row within the EXTREL service logic.  This represents the rows within
 * a database table (whose logical mapping is given as {@link com.sap.sdt.dmt.obj.DBTableIF})
 *  within the service itself.  Implements all the specifications of {@link com.sap.sdt.dmt.obj.DBRowIF}.
 * Intended to be a container for {@link com.sap.sdt.dmt.obj.DBFieldValue} objects
    *
 *
 *@see     com.sap.sdt.dmt.obj.DBRowIF
 *@see     com.sap.sdt.dmt.obj.DBTableIF
 *@see     com.sap.sdt.dmt.obj.DBFieldValue
 */
public class DBRow extends DBObject implements DBRowIF {
                   
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBRow.java#1 $";

    /**
     * Simple constructor initializing type information for the object interface.
     *
     */
    DBRow () {
        // Passes type code 6 to DBObject; DBSchema.getKey has no key prefix for this code.
        super (6);
    }
    
    /**
     * The name of this object is defaulted to the Primary Key Value.
     *
     */
    public String getName () {  return getPKValue(); }

    /**
     * Contains the set of {@link com.sap.sdt.dmt.obj.DBFieldValue} objects that exist for this row.
     *
     */
    private List fieldsValue = new LinkedList ();
    /**
     * Adds a given {@link com.sap.sdt.dmt.obj.DBFieldValueIF} object to the current
     * row.
     *
     *@param    field The given {@link com.sap.sdt.dmt.obj.DBFieldValue} instance.
     *@see      com.sap.sdt.dmt.obj.DBFieldValue
     */
    void add (DBFieldValueIF field) {
        // Insertion order fixes the positions seen by getValueAt, getFieldNames and
        // getFieldValues. A repeated field name is kept, and name lookups then find the first one.
        fieldsValue.add (field);
    }

    
    /**
     * Returns an iterator over the {@link com.sap.sdt.dmt.obj.DBFieldValue} objects that are 
     * contained within this row.
     *
     *@return An Iterator object, empty if there are no fields.
     */
    public Iterator getFieldIterator() {
        return fieldsValue.iterator ();
    }

    
    /**
     * Returns the {@link com.sap.sdt.dmt.obj.DBFieldValue} object at a particular location index in the
     * {@link java.util.LinkedList} that is the backing data structure.
     *
     *@param  index Location in the {@link java.util.LinkedList} to access the field value
     * @return The field value in the table at index
     * @see     com.sap.sdt.dmt.obj.DBFieldValue
     */
    public DBFieldValueIF getValueAt (int index) {
        // Zero-based; an index outside 0..size-1 throws IndexOutOfBoundsException. Each call walks
        // the linked list from one end.
        return (DBFieldValueIF) fieldsValue.get (index);
    }

    
    /**
     * Returns the {@link com.sap.sdt.dmt.obj.DBFieldValue} object valued with the given name.
     *
     * @param  name Given field name
     * @return The field value corresponding to the given field name, or <code>null</code>
     * @see    com.sap.sdt.dmt.obj.DBFieldValue
     */
    public DBFieldValueIF getValueByFieldName(String name) {
        // Linear scan with a case-sensitive match; null when no field carries the name.
        Iterator it = getFieldIterator ();
        while (it.hasNext ()) {
            DBFieldValueIF field = (DBFieldValueIF) it.next ();
            if (field.getName ().equals (name))
                return field;
        }
        return null;
    }

    
    /**
     * Gets the number of field value objects that are contained
     * within this row.
     *
     */
    public int getNoOfFields() {
        return fieldsValue.size ();
    }
    
    
    /**
     * Reads off the names of the fields that contain a value
     * for this row.  Returns these fields as an array of Strings.
     *
     *@return Array of Strings representing the field names
     */
    public String[] getFieldNames() {
        // Sized before the walk, so names[i] and getFieldValues()[i] belong to the same field.
        String[] names = new String [getNoOfFields ()];
        DBFieldValueIF fValue = null;
        
        int i=0;
        Iterator it = getFieldIterator ();
        while (it.hasNext () ) {
            fValue = (DBFieldValueIF) it.next ();
            names[i] = fValue.getName ();
            i++;
        }
        
        return names;
    }

    
    /**
     * Reads off the values of the fields that contain a value
     * for this row.  Returns these values as an array of Strings.
     *
     */
    public String[] getFieldValues() {
        String[] values = new String [getNoOfFields ()];
        DBFieldValueIF fValue = null;
        
        int i=0;
        Iterator it = getFieldIterator ();
        while (it.hasNext () ) {
            fValue = (DBFieldValueIF) it.next ();
            values[i] = fValue.getValue ();
            i++;
        }
        
        return values;
    }
    
    
    /**
     * The hash code of this row, derived from the primary key value.
     *
     */
    private int hashCode=0;
    /**
     * Zero marks "not yet computed"; getPKValue fills the field as a side effect. If getPKValue
     * finds no parent table for the row, the hash stays 0.
     */
    public int hashCode() 
    {
        // call getPKValue once to compute the hash code
        if (hashCode==0) getPKValue();
        return hashCode;
    }
    
    
    /**
     * Equality method to assess whether two DBRow objects are same.  This is computed
     * on the basis of the primary key values. 
     * 
     * @return <code>true</code> if the primary key values are equal
     */
    public boolean equals(Object other) 
    {
      // call getPKValue once to compute the primary key value
      if (pkValue == null) {
        // Together with hashCode, equality rests only on the PK string. Rows of different tables
        // with equal key values therefore compare equal.
        getPKValue();
      }

      // Any DBRowIF counts, not only DBRow; the other side's getPKValue is used for the
      // comparison.
      if (! (other instanceof DBRowIF)) {
        return false;
      }

      // compare PK values
      return getPKValue().equals(((DBRowIF)other).getPKValue());
    }

    /**
     * Denotes the unique key for this object
     *
     */
    private Integer key = null;
    /**
     * Returns a key for this Row object.  This is the stored hash code
     * of this object wrapped into an Integer object.
     *
     */
    public Integer getKey() {
        // Reads the field, not hashCode(), so the key is 0 unless the PK string was computed
        // first; the first value is kept.
        if (key==null) key = new Integer (hashCode);
        return key;
    }
    
    /**
     * Stores the value of the primary key field
     *
     */
    private String pkValue = null;
    /**
     * Gets the value of the primary key fields, each value prefixed by "|".
     *
     */
    public String getPKValue() {
        DBFieldIF field;
        DBFieldValueIF fValue;
        Iterator it;
        
        // Computed once; later changes to the fields or the parent do not alter the cached key.
        if (pkValue!=null)
            return pkValue;
        
        // access parent table, cast it to type DBTableIF
        DBTableIF table = (DBTableIF) getParent ();
        if (table == null)
            return ""; // no parent (table), we can do nothing here ...
        
        // Cached only after the parent check, so a row read without a parent does not keep
        // an empty key once a table is set.
        pkValue = "";
        
        
        // find PK field iterate through table's fields
        it = table.getFields ();
        // Table field order sets the concatenation order. PK fields ID=42 and LANG=EN give
        // "|42|EN"; if LANG has no value in this row, the result is "|42".
        while (it.hasNext ()) {
            // get next field (cast to 'DBFieldIF')
            field = (DBFieldIF) it.next ();
            // check if this is PK field
            if (field.isPrimary ()) {
                // get current value
                fValue = getValueByFieldName (field.getName ());
                // only append values that exist in this row
                if (fValue!=null)
                    pkValue += "|" + fValue.getValue ();
            }
        }
        
        // store corresponding hashcode
        hashCode = pkValue.hashCode ();
        
        return pkValue;
    }
}
