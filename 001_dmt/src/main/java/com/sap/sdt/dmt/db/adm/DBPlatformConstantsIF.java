/*
 * Defines the numeric ids 0 to 7 for eight database platforms, with DB_LAST = 8 as the exclusive
 * upper bound. It also defines their three-letter string ids and one product name array per
 * platform, taken from that platform's constants interface. DBIdC, DBPlatform and
 * DBPlatformBuilder all range-check ids as DB_FIRST <= id < DB_LAST, so the numbers must stay
 * contiguous.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.com.DB2PlatformConstantsIF;
import com.sap.sdt.dmt.db.com.DB4PlatformConstantsIF;
import com.sap.sdt.dmt.db.com.DB6PlatformConstantsIF;
import com.sap.sdt.dmt.db.com.HDBPlatformConstantsIF;
import com.sap.sdt.dmt.db.com.MAXPlatformConstantsIF;
import com.sap.sdt.dmt.db.com.MSSPlatformConstantsIF;
import com.sap.sdt.dmt.db.com.ORAPlatformConstantsIF;
import com.sap.sdt.dmt.db.com.SYBPlatformConstantsIF;

/*
 * DBPlatformConstantsIF
 * 
 * Adjust it also if new platform is added !!!
 * 
 */

public interface DBPlatformConstantsIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformConstantsIF.java#1 $";

	
	/**
	 * DB_UNKNOWN is -1, below DB_FIRST, so every range check rejects it.
	 */
	public static final int
	    	DB_UNKNOWN = -1,
	    	
	    	DB_FIRST   = 0;
	
	
	// Must start by 0 and stay ordered.
	public static final int
	   		DB_DB2 = 0,
	   		DB_DB4 = 1,
	   		DB_DB6 = 2,
	   		DB_MSS = 3,
	   		DB_ORA = 4,
	   		DB_MAX = 5,
	   		DB_SYB = 6,
	   		DB_HDB = 7;

	/**
	 * THIS VALUE MUST BE EQUAL TO THE NUMBER OF SUPPORTED PLATFORMS!
	 */
	public static final int
			DB_LAST = 8;

	
	public static final String
   	DB_UNKNOWN_STR = "NON";
   
	/**
	 * These strings are the keys in DBIdC's table and the prefixes that platformIDExtension
	 * returns.
	 */
	public static final String DB_DB2_STR = "DB2",
			DB_DB4_STR = "DB4",
			DB_DB6_STR = "DB6",
			DB_MSS_STR = "MSS",  // MS SQL SERVER
			DB_ORA_STR = "ORA",  // ORACLE
			DB_MAX_STR = "MAX",  // MaxDB
			DB_SYB_STR = "SYB",  // SYBASE
			DB_HDB_STR = "HDB";  // HANA

	/**
	 * Returned by getPlatformName for any id outside 0 to 7.
	 */
	public static final String PROD_UNKNOWN = "UNKNOWN";

	/**
	 * Element 0 of each array is the name that getPlatformName returns.
	 */
	public static final String [] 
	         PROD_DB2 = DB2PlatformConstantsIF.DB_NAME_ARR,
	         PROD_DB4 = DB4PlatformConstantsIF.DB_NAME_ARR,
	         PROD_DB6 = DB6PlatformConstantsIF.DB_NAME_ARR,
	         PROD_MSS = MSSPlatformConstantsIF.DB_NAME_ARR,
	         PROD_ORA = ORAPlatformConstantsIF.DB_NAME_ARR,
	         PROD_MAX = MAXPlatformConstantsIF.DB_NAME_ARR,
	         PROD_SYB = SYBPlatformConstantsIF.DB_NAME_ARR,
	         PROD_HDB = HDBPlatformConstantsIF.DB_NAME_ARR;

	
}
