/*
 * Builds one shared mapping between the integer database type codes of DBVersionConstantsIF and
 * their name strings, which DBVersion.getTypeStr reads through the static instance m. The private
 * constructor fills and closes the map once, when the class initializes, and getMap returns it.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

public class DBIdC
    extends SIMapper
    implements DBVersionConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/DBIdC.java#2 $";

    /** Public instance, containing the initialized map.
     */

    public static DBIdC m= new DBIdC();

    /** Constructor.
     */

    private DBIdC()
    {
        // The 7 matches the seven add calls below; "NON" and TYPE_DB_UNKNOWN go to the constructor
        // instead of being added.
        map =
            new SIMap(
                7,
                "NON",
                TYPE_DB_UNKNOWN);
        map.add(TYPE_DB_DB2, DB_DB2_STR);
        map.add(TYPE_DB_DB4, DB_DB4_STR);
        map.add(TYPE_DB_DB6, DB_DB6_STR);
        map.add(TYPE_DB_MSS, DB_MSS_STR);
        map.add(TYPE_DB_INF, DB_INF_STR);
        map.add(TYPE_DB_ORA, DB_ORA_STR);
        map.add(TYPE_DB_MAX, DB_MAX_STR);
        // A new database type needs its add call placed before close.
        map.close();
        mapIsInitialized = true;
    }

    /** Returns initialized Map.
     */

    protected SIMap
    getMap()
    {
        return map;
    }

    /** Initialized Map.
     */

    private SIMap map = null;
    private boolean mapIsInitialized = false;

}
