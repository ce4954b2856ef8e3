/*
 * Assigns integer codes 200 to 206 to database types, bounded by TYPE_DB_FIRST and TYPE_DB_LAST,
 * with 199 for unknown; DBIdC maps these codes to names and DBVersion stores one as its type.
 */
package com.sap.sdt.util.vers;

import com.sap.sdt.util.comp.DBVendorConstantsIF;

public interface DBVersionConstantsIF
    extends DBVendorConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/DBVersionConstantsIF.java#2 $";

    static final int TYPE_DB_FIRST = 200;
    static final int TYPE_DB_UNKNOWN = 199;

    static final int TYPE_DB_DB2 = 200;
    static final int TYPE_DB_DB4 = 201;
    static final int TYPE_DB_DB6 = 202;
    static final int TYPE_DB_INF = 203;
    /**
     * The codes do not follow declaration order: TYPE_DB_MAX takes 204, between INF and MSS.
     */
    static final int TYPE_DB_MSS = 205;
    static final int TYPE_DB_ORA = 206;
    static final int TYPE_DB_MAX = 204;

    static final int TYPE_DB_LAST = 207;

    static final int DB_DB2 = TYPE_DB_DB2;
    static final int DB_DB4 = TYPE_DB_DB4;
    static final int DB_DB6 = TYPE_DB_DB6;
    static final int DB_INF = TYPE_DB_INF;
    static final int DB_MSS = TYPE_DB_MSS;
    static final int DB_ORA = TYPE_DB_ORA;
    static final int DB_MAX = TYPE_DB_MAX;

}
