/*
 * Constants that name database vendors in three forms: display names, short codes taken from the
 * DBCode elements' toString, and integer ids. The ids form a dense range, so they can index arrays
 * sized DB_ID_LAST; DB_ID_UNKNOWN lies outside that range.
 */
package com.sap.sdt.util.comp;

public interface DBVendorConstantsIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBVendorConstantsIF.java#2 $";
    
    static final String DB_NAME_UNKNOWN_STR            = "UNKNOWN";
    static final String DB_NAME_IND_STR                = "INDEPENDENT";
    
    static final String DB_NAME_DB2_STR                = "DB2forOS/390";
    static final String DB_NAME_DB4_STR                = "DB2/400";
    static final String DB_NAME_DB6_STR                = "DB6"; /* Note: NOT CERTAIN */
    static final String DB_NAME_INF_STR                = "INFORMIX";
    static final String DB_NAME_MSS_STR                = "MSSQL";
    static final String DB_NAME_ORA_STR                = "ORACLE";
    static final String DB_NAME_MAX_STR                = "MAX DB";

    /**
     * Short code for no known vendor. It is a literal, not a DBCode element.
     */
    static final String DB_UNKNOWN_STR                 = "NON";

    /**
     * Each short code is computed from the matching DBCode element when the interface is
     * initialized, so it always equals that element's toString.
     */
    static final String DB_DB2_STR                     = DBCode.DB2.toString();  
    static final String DB_DB4_STR                     = DBCode.DB4.toString();  
    static final String DB_DB6_STR                     = DBCode.DB6.toString();  
    static final String DB_INF_STR                     = DBCode.INF.toString();  
    static final String DB_MSS_STR                     = DBCode.MSS.toString();  
    static final String DB_ORA_STR                     = DBCode.ORA.toString();  
    static final String DB_MAX_STR                     = DBCode.MAX.toString();   

    // Invariant: DB_ID_FIRST <= DB_ID_<codeX> < DB_ID_LAST
    // Invariant: DB_ID_<codeX> < DB_ID_<codeY>
    //   <=> DB_ID_<codeY> is later in alphabet than DB_ID_<codeX>
    static final int DB_ID_UNKNOWN = -1; 
    static final int DB_ID_FIRST = 0;
    /**
     * Ids follow the alphabetical order of their codes, so MAX (4) sits between INF (3) and MSS
     * (5). A loop from DB_ID_FIRST while below DB_ID_LAST visits the seven ids 0 to 6.
     */
    static final int DB_ID_DB2 = 0;
    static final int DB_ID_DB4 = 1;
    static final int DB_ID_DB6 = 2; /* Note: NOT CERTAIN */
    static final int DB_ID_INF = 3;
    static final int DB_ID_MAX = 4;
    static final int DB_ID_MSS = 5;
    static final int DB_ID_ORA = 6;
    static final int DB_ID_LAST = 7;
}
