/*
 * Keeps a two-way mapping between integer SQL type codes, which are the same values as
 * java.sql.Types, and their names, plus a set of character types. The static block fills all three
 * maps once at class load through put, and the public methods only read them.
 */
package com.sap.sdt.dmt.obj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SqlTypes provides methods to transform sql type constants names to values
 * and vice versa
 */
public class SqlTypes implements SqlTypeConstants {
    /**
     * RCS information
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/SqlTypes.java#1 $" ;

    private static Map typeMapCode = new HashMap(20, (float)1.0) ;
    private static Map typeMapName = new HashMap(20, (float)1.0) ;
    private static Map typeMapStr  = new HashMap(20, (float)1.0) ;

    /**
     * Writes both directions at once, so the code and name maps stay the inverse of each other;
     * registering a code or a name twice would overwrite the earlier entry.
     */
    private static void put (Integer code, String name) {
        typeMapCode.put(code, name) ;
        typeMapName.put(name, code) ;
    }

    /**
     * Provides conversion from value of sql type to type name
     */
    public static String getSqlTypeName(int sqlTypeCode) {
        // Returns null for a code that is not registered.
        return (String) typeMapCode.get(new Integer(sqlTypeCode)) ;
    }

    /**
     * Provides conversion from type name to value of sql type
     */
    public static int getSqlTypeCode(String name) {
        int code ;
        // The lookup is case-sensitive: "VARCHAR" gives 12, while "varchar" gives -1.
        Integer i = (Integer) typeMapName.get(name) ;
        code = i!=null ? i.intValue() : -1 ;
        return code ;
    }

    /**
     * Provides iterator over sql type constants names
     */
    public static Iterator getSqlTypeNames() {
        // Yields the names in HashMap order, which is neither sorted nor the order of
        // registration.
        return  typeMapCode.values().iterator() ;
    }

    /**
     * Checks if type is a string type, e.g. (VARCHAR, CHAR, LONGVARCHAR)
     */
    public static boolean isString(String name) {
        boolean result = false ;
        // Only VARCHAR, CHAR and LONGVARCHAR are in this map; the stored codes are never read,
        // only whether a key is present.
        Integer i = (Integer) typeMapStr.get(name) ;
        result = i!=null ;
        return result ;
    }

    static {
        // Runs after the field initializers above, so all three maps already exist when put is
        // called.
        put(new Integer(2003),"ARRAY");
        put(new Integer(-5),"BIGINT");
        put(new Integer(-2),"BINARY");
        put(new Integer(-7),"BIT");
        put(new Integer(2004),"BLOB");
        put(new Integer(1),"CHAR");
        put(new Integer(2005),"CLOB");
        put(new Integer(91),"DATE");
        put(new Integer(3),"DECIMAL");
        put(new Integer(2001),"DISTINCT");
        put(new Integer(8),"DOUBLE");
        put(new Integer(6),"FLOAT");
        put(new Integer(4),"INTEGER");
        put(new Integer(2000),"JAVA_OBJECT");
        put(new Integer(-4),"LONGVARBINARY");
        put(new Integer(-1),"LONGVARCHAR");
        put(new Integer(0),"NULL");
        put(new Integer(2),"NUMERIC");
        put(new Integer(1111),"OTHER");
        put(new Integer(7),"REAL");
        put(new Integer(2006),"REF");
        put(new Integer(5),"SMALLINT");
        put(new Integer(2002),"STRUCT");
        put(new Integer(92),"TIME") ;
        put(new Integer(93),"TIMESTAMP") ;
        put(new Integer(-6),"TINYINT") ;
        put(new Integer(-3),"VARBINARY") ;
        put(new Integer(12),"VARCHAR") ;
        typeMapStr.put("VARCHAR", new Integer(12));
        typeMapStr.put("CHAR",new Integer(1));
        typeMapStr.put("LONGVARCHAR",new Integer(-1));
    }
}
