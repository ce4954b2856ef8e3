package com.sap.sdt.dmt.obj;

import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * This represents a logical schema of the data within the complete
 * service.  That is, all database {@link com.sap.sdt.dmt.obj.DBTableIF} 
 * objects are contained within one DBSchema object.
 *
 *@see         com.sap.sdt.dmt.obj.DBSchemaIF
 *@see         com.sap.sdt.dmt.obj.DBSchemaBuilder
 *@see         com.sap.sdt.dmt.obj.DBTableIF
 */
class DBSchema extends DBObject implements DBSchemaIF {
                    
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBSchema.java#1 $";
    
    /**
     * This is a constant to be used when constructing a key into the object map for
     * {@link com.sap.sdt.dmt.obj.DBTableIF} objects.
     *
     */
    private static final String KEY_TABLE_PREFIX = "T@";
    /**
     * This is a constant to be used when constructing a key into the object map for
     * {@link com.sap.sdt.dmt.obj.DBIndexIF} objects.
     *
     */
    private static final String KEY_INDEX_PREFIX = "I@";
    /**
     * This is a constant to be used when constructing a key into the object map for
     * key objects.
     *
     */
    private static final String KEY_FKEY_PREFIX  = "K@";
    /**
     * This is a constant to be used when constructing a key into the object map for
     * {@link com.sap.sdt.dmt.obj.DBViewIF} objects.
     *
     */
    private static final String KEY_VIEW_PREFIX  = "V@";
    
    /**
     * This is an internal class which enables easy traversal over the collection
     * of objects that are contained within a DBSchema object.
     *
     */
    class DBObjectIterator implements Iterator {
        /**
         * Stores the next qualified object found but not yet returned.
         *
         */
        private DBObjectIF current  = null;
        /**
         * Stores the type of object upon which the iterator is querying
         *
         */
        private int           type;
        /**
         * Using an iterator to maintain the collection
         *
         */
        
        private Iterator      it;
        
        /**
         * Simple constructor which traverses over the collection without
         * obeying any particular ordering.
         *
         */
        DBObjectIterator (Map map, int type) {
            // Unsorted walks the live values view of the map, so adding or removing objects during
            // iteration makes HashMap throw ConcurrentModificationException.
            this (map, type, false);
        }
        /**
         * Constructor to traverse over all elements of the collection
         * with and without particular ordering.
         *
         */
        DBObjectIterator (Map map, boolean sortFlag) {
            // Type -1 selects every object regardless of type.
            this (map, -1, sortFlag);
        }
        /**
         * General constructor which creates an iterator over the objects
         * of the given type code (-1 for all types), optionally sorted.
         *
         */
        DBObjectIterator (Map map, int type, boolean sortFlag) {
            this.type = type;
            if (sortFlag) {
                // Sorting copies the values first, so this iterator sees the schema as it was at
                // construction.
                it = getSortedIterator (map);
            } else {
                it = map.values ().iterator ();
            }
        }
        
        /**
         * This helper method returns an iterator over the sorted values of the map.
         *
         */
        private Iterator getSortedIterator (Map map) {   
            /* sort the Values of the map */
            List list = new LinkedList (map.values ());
            
            /* Run through and sort the values in the map
             * Calls the CompareTo method of the DBObject
             */                       
            Collections.sort (list);
            
            return list.iterator ();
        }
        /**
         * This checks whether the given type of object over which the iterator is defined
         * actually matches the type of the current object being traversed (the object being
         * queried).
         *
         */
        private boolean checkType (DBObjectIF obj) {
            // -1 acts as a wildcard that matches any type.
            return obj.getObjType () == this.type || this.type == -1;
        }
        /**
         * Traverses over the collection and finds the next qualified object 
         *
         */
        private DBObjectIF findNext () {
            // Skips objects of other types; null means the underlying iterator is exhausted.
            while (it.hasNext ()) {
                
                DBObjectIF next = (DBObjectIF) it.next ();
                
                if (checkType (next))
                    return next;
            }
            return null;
        }
        
        /**
         * This checks whether there is a next element in the collection
         * that is representative of the type of object that is being traversed.
         *
         */
        public boolean hasNext () { 
            // A found element is held in current, so repeated hasNext calls do not advance.
            if (current != null) {
                return true;
            }
            current = findNext ();
            return current != null;
        }
        
        /**
         * Returns the next element based on the type of object being traversed.
         *
         *@return The next element or possibly an exception is thrown.
         */
        public Object next () 
            throws NoSuchElementException {
            
            // Hands out the element prefetched by hasNext and clears it, so the following call
            // looks further.
            if (current != null) {
                DBObjectIF next = current;
                current = null;
                return next;
            }
            DBObjectIF next = findNext ();
            if (next == null) {
                // Raised when no object of the requested type remains.
                throw new NoSuchElementException ();
            }
            return next;
        }          
        
        /**
         * Removal is not supported; this method does nothing.
         *
         */
        public void remove () {
        }
    }   
    
    /**
     * Simple constructor that MUST initialize the object type 
     * in the DBObject state information.
     *
     */
    DBSchema() {
        // Type code 4 for the schema object itself.
        super (4);
    }
        
    /**
     * Stores the objects that belong to this DBSchema, keyed by
     * a type prefix followed by the object name.
     *
     */      
    Map objectMap = new HashMap ();
        
    /**
     * This helper method determines (based on the object type), as to
     * which key prefix should be chosen from among the four available
     * namely, {@link #KEY_TABLE_PREFIX}, {@link #KEY_INDEX_PREFIX},
     * {@link #KEY_FKEY_PREFIX}, and {@link #KEY_VIEW_PREFIX}.
     *
     */
    private Object getKey (DBObjectIF obj) {
        // The key is the type prefix plus the name. A table and a view both named ORDERS are
        // stored as "T@ORDERS" and "V@ORDERS" and do not collide.
        return getKey (obj.getObjType (), obj.getName ());
    }    
    
    private Object getKey (int type, String name) {
        switch (type) {
        case 0: 
            return KEY_TABLE_PREFIX + name;
        case 1: 
            return KEY_INDEX_PREFIX + name;
        case 2: 
            return KEY_VIEW_PREFIX + name;
        case 5: 
            return KEY_FKEY_PREFIX + name;
        // Any other type code gets a null key; HashMap accepts one null key, so all such objects
        // share that single entry.
        default:
            return null;
        }
    }
    
    /**
     * Primary interface method to add an object to the schema, key generation
     * policy.
     *
     */
    public void add (DBObjectIF obj)
        throws DBObjectDuplicateException {
        
        // A duplicate means the same type and name, judged by key and not by object identity.
        if (contains (obj)) {
            DBObjectIF dupObj = (DBObjectIF) objectMap.get (getKey (obj));
            String[] logP = new String[2];
            logP[0] = dupObj.getFullName ();
            logP[1] = obj.getFullName ();
            throw new DBObjectDuplicateException (obj);
        }
        objectMap.put (getKey (obj), obj);
    }
    /**
     * Primary interface method to remove an object from the schema,
     * provided it exists in there.
     */
    void remove (DBObjectIF obj) {
        // Removing an absent object leaves the map unchanged.
        objectMap.remove (getKey (obj));
    }
    
    public DBObjectIF getObject (int type, String name) 
        throws DBObjectNotFoundException {
        
        // Never returns null; an absent key throws DBObjectNotFoundException carrying only the
        // name.
        DBObjectIF obj = (DBObjectIF) objectMap.get (getKey (type, name));
        if (obj == null)
            throw new DBObjectNotFoundException (name);
        return obj;
    }
    
    public DBTableIF getTable (String name) 
        throws DBObjectNotFoundException {
        // Type code 0 selects the "T@" entries.
        return (DBTableIF) getObject (0, name);
    }
    
    public DBIndexIF getIndex (String name)
        throws DBObjectNotFoundException {
        return (DBIndexIF) getObject (1, name);
    }
    
    public DBViewIF getView (String name)
        throws DBObjectNotFoundException {
        return (DBViewIF) getObject (2, name);
    }
    
    public Iterator getSortedObjects () {
        // Covers all types, ordered by DBObject's compareTo.
        return new DBObjectIterator (objectMap, true);
    }
    
    public Iterator getObjects () {
        // Raw map values: all types, unfiltered and in no set order.
        return objectMap.values ().iterator ();
    }
    
    public Iterator getTables() {
        return new DBObjectIterator (objectMap, 0);
    }
    
    public Iterator getTablesSorted() {
        return new DBObjectIterator (objectMap, 0, true);
    }
    
    public Iterator getIndexes() {
        return new DBObjectIterator (objectMap, 1);
    }
    
    public Iterator getKeys() {
        // Type code 5, stored under the "K@" prefix.
        return new DBObjectIterator (objectMap, 5);
    }
    
    public Iterator getViews() {
        return new DBObjectIterator (objectMap, 2);
    }
    
    public boolean contains (DBObjectIF obj) {
        // An entry stored under the key counts, even if it is a different object with the same
        // type and name.
        return (objectMap.get (getKey (obj)) != null);
    }
    
    /**
     * Also yields false when the table has no primary key name set.
     */
    public boolean isPrimary (DBObjectIF obj)
        throws DBObjectNotFoundException {
        
        // only indexes are possibly primaries
        if (obj.getObjType () != 1)
            return false;
        // get table with which index is associated;
        // throws if the table does not exist
        DBTableIF table = getTable (((DBIndexIF) obj).getTableName ());
        // is it matching primary key name
        return obj.getName ().equals (table.getPrimaryKeyName ());
    }
    
    /**
     * Optional printing to the given print-stream of the output-
     * observed
     *
     */
    public void print (PrintStream pS) {
        // Numbering restarts at 1 for each section; the order within a section follows the HashMap
        // and can vary.
        int i=1;
        Iterator it;
        DBObjectIF obj;
        
        // print tables
        it = getTables ();
        while (it.hasNext ()) {
            obj = (DBObjectIF) it.next ();
            pS.println ("Table (" + i + ") = " + obj.getName ());
            i++;
        }
        
        // iterate indexes (not printed)
        i=1;
        it = getIndexes ();
        while (it.hasNext ()) {
            obj = (DBObjectIF) it.next ();
            i++;
        }
        
        // print views
        i=1;
        it = getViews ();
        while (it.hasNext ()) {
            obj = (DBObjectIF) it.next ();
            pS.println ("View (" + i + ") = " + obj.getName ());
            i++;
        }
    }

    /**
     * Denotes the String that indicates the present platform identification
     *
     */
    private String platformID = null;
    /**
     * Null until setPlatformID is called.
     */
    public String getPlatformID () { return platformID; }
    
    void setPlatformID (String platformID) { this.platformID = platformID; }
}
