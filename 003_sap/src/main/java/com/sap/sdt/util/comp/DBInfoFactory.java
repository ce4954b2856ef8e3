package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.DBIdC;
import com.sap.sdt.util.vers.VersionConstantsIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoFactory.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoFactory.java#2 $
 **********************************************************/



/**
 * Factory class for DB info objects.
 */


public class DBInfoFactory
implements DBVendorConstantsIF,
VersionConstantsIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoFactory.java#2 $";


    /**
     * get the info regarding the underlying DB
     *
     * @param product
     *         the database product name
     * @param platformId
     *         the identifier for the vendor of the database
     * @param versStr
     *         the version string
     * @return implementation of DBInfoIF
     */
    public static DBInfoIF getDBInfo(String product, String platformId, String versStr) {
        // The platform id is upper-cased before lookup, so "ora" and "ORA" resolve alike. A null
        // id throws NullPointerException. The resulting number gets a DBCode only if it lies in
        // 0..6.
        int dbType = DBIdC.m.getID(platformId.toUpperCase());
        // The version is built after the type is resolved, because the version format depends on
        // that type.
        VersionIF version = createDbVersion(versStr, dbType);
        DBInfo dbInfo = new DBInfo(dbType, product, version);
        return dbInfo;
    }

//...............................................................

    /**
     * get the info regarding the underlying DB when only the vendor is known.
     *
     * @param platformId
     *         the identifier for the vendor of the database
     * @return implementation of DBInfoIF
     */
    public static DBInfoIF getDBInfo(String platformId) {
        int dbType = DBIdC.m.getID(platformId.toUpperCase());
        // Only the type and code are set; the name and version stay null.
        DBInfo dbInfo = new DBInfo(dbType);
        return dbInfo;
    }

//...............................................................

    /**
     * get the info regarding the underlying DB from an already known code and version
     *
     * @param product
     *         the database product name
     * @param code
     *         the DB code; null leaves the DB type unset (-1)
     * @param version
     *         the version of the database
     * @return implementation of DBInfoIF
     */
    public static DBInfoIF getDBInfo(String product, DBCode code, VersionIF version) {
        int dbType = (code == null) ? -1 : code.getId();
        return new DBInfo(dbType, product, version);
    }

//...............................................................


    /**
     * helper method to get the version for the actual product.
     *
     * @param versStr
     *         the version string
     * @param dbType
     *         the id of the DB type
     * @return
     *         constructed version
     */
    private static VersionIF createDbVersion(String versStr, int dbType) {
        // The version is built by VersionFactory.createDbVersion with the same type number the
        // DBInfo receives.
        return VersionFactory.createDbVersion(versStr, dbType);
    }

}
