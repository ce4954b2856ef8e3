package com.sap.sdt.util.misc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A table (hash map) that maps an object to the current thread.
 * The table is indexed by a key, so one object can be registered for different purpose per thread.
 * There is only access to objects registered for the current thread.
 */
public class ThreadObjectMap 
{
	/**
	* RCS info string.
	*/
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/ThreadObjectMap.java#2 $";

    /**
     * Returns true, if the object is registered for the key.
     *
     * @param key     The key under which the object is registered.
     * @return        true, if the object is registered for the key.
     */
    static public boolean containsKey (String key)
        {
        // Entries are keyed by the Thread object itself, so a thread's registration stays until
        // that thread calls remove for the key.
        return getMap(key).containsKey( Thread.currentThread() );
        }

    /**
     * Returns true, if the object is registered for the key.
     *
     * @param key     The key under which the object is registered.
     * @param value   The object to compare for equality.
     * @return        true, if the object is registered under the key.
     */
    static public boolean containsValue (String key, Object value)
        {
        // Unlike the other lookups, this checks the values registered by every thread under the
        // key, not only the current thread's.
        return getMap(key).containsValue( value );
        }

    /**
     * Returns the object, if any was registered for the key.
     *
     * @param key     The key under which the object is registered.
     * @return        The object, or 'null'.
     */
    static public Object get (String key)
        {
        return getMap(key).get( Thread.currentThread() );
        }

    /**
     * Records the specified object for the current thread under the key.
     *
     * @param key     The key under which the object is registered.
     * @param obj     The object to register.
     * @return        the previous value for the key, or 'null' if it did not exist.
     */
    static public Object put (String key, Object obj)
        {
        // Replaces any object the current thread already registered under this key.
        return getMap(key).put( Thread.currentThread(), obj );
        }

    /**
     * Removes the object from the registry for the current thread.
     *
     * @param key     The key under which the object is registered.
     * @return        The object, or 'null'.
     */
    static public Object remove (String key)
        {
        return getMap(key).remove( Thread.currentThread() );
        }

    /**
     * Creates or return the map for the key.
     *
     * @param key   The key of the Map to return.
     * @return      The Map.
     */
    static synchronized private Map getMap (String key)
        {
        // Any key asked for, even one never put, gets an empty inner map here, so plain lookups
        // also add keys.
        if ( map.containsKey(key) )
            return (Map)map.get(key) ;
        else
            {
            Map newMap = Collections.synchronizedMap( new HashMap() ) ;
            map.put( key, newMap );
            return newMap;
            }
        }

    /**
     * Maps each key to an inner map from Thread to registered object; keys are added on first use
     * and never removed.
     */
    static private Map map = new HashMap() ;

}
