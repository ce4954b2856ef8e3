/*
 * Wraps a string so that equality follows its content, while the hash code is computed once, in
 * setKey, and then cached.
 */
package com.sap.sdt.dmt.obj;

public class Key {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/Key.java#1 $";

    public Key(String key) {
        setKey(key);
    }
    private String key = null;

    /**
     * hashcode of key
     */
    private int hc = 0;

    public void setKey(String _key) {
        key = _key;
        // A null key fails here with NullPointerException.
        hc = key.hashCode();
    }

    public int hashcode() {
        return hc;
    }

    public int hashCode() {
        return hc;
    }

    public boolean equals(Object o) {
        return o instanceof Key && key.equals(((Key) o).key);
    }
}
