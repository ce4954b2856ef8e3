/*
 * Singleton that maps statement keywords to integer codes: DROP 0, CREATE 1, RENAME 2, SELECT 3,
 * UPDATE 4 and DELETE 5. Lookups by name are case-insensitive.
 */
package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

import java.util.Locale;

public class DBStmtC extends SIMapper implements DBStatementConstantsIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBStmtC.java#1 $";

    /**
     * Singleton instance.
     */
    public static DBStmtC m = new DBStmtC();

    /**
     * Private constructor, use the singleton instance.
     */
    private DBStmtC() {
        // The capacity of six matches the six entries added below, and close() completes the map
        // after the last entry.
        map = new SIMap(6, "UNKNOWN", -1);
        map.add(0, "DROP");
        map.add(1, "CREATE");
        map.add(2, "RENAME");
        map.add(3, "SELECT");
        map.add(4, "UPDATE");
        map.add(5, "DELETE");
        map.close();
        mapIsInitialized = true;
    }

    protected SIMap getMap() {
        return map;
    }

    @Override
    public int getInt(String s) {
        // The input is upper-cased with the English locale, so "drop" and "Drop" both resolve to
        // DROP whatever the default locale is.
        return super.getInt(s.toUpperCase(Locale.ENGLISH));
    }

    private SIMap map = null;

    private boolean mapIsInitialized = false;
}
