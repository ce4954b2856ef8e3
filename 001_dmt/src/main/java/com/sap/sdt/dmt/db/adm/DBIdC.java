/*
 * Converts between the numeric DB_* platform ids, their three-letter string ids and vendor product
 * names. A single instance, built once, holds a closed table of the eight id/string pairs, read
 * through the inherited lookups, and getInt uppercases its input first. The static helpers do not
 * use that table: product names are matched in two passes over each platform's name array, and ids
 * are turned back into the first product name of their array.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

import java.util.Locale;

/**
 * Identifier constants for DB platforms.
 */
public class DBIdC extends SIMapper implements DBPlatformConstantsIF {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBIdC.java#1 $";

	// Singleton
	public static DBIdC m = new DBIdC();
	
	private DBIdC() {
		map = new SIMap(DB_LAST, DB_UNKNOWN_STR, DB_UNKNOWN);
		map.add(DB_DB2, DB_DB2_STR);
		map.add(DB_DB4, DB_DB4_STR);
		map.add(DB_DB6, DB_DB6_STR);
		map.add(DB_MSS, DB_MSS_STR);
		map.add(DB_ORA, DB_ORA_STR);
		map.add(DB_MAX, DB_MAX_STR);
		map.add(DB_SYB, DB_SYB_STR);
		map.add(DB_HDB, DB_HDB_STR);
		
		map.close();
		
		mapIsInitialized = true;
	}
	
	protected SIMap getMap() { return map; }
	
	/**
	 * Looks up the identifier independent of character case.
	 */
	public int getInt(String s)
	{
	    // Uppercases with an English locale so that "ora" is looked up as "ORA" whatever the
	    // default locale is.
	    return super.getInt(s.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Field initializers run before the constructor body, so these defaults do not undo the table
	 * built there.
	 */
	private SIMap map = null;

	private boolean mapIsInitialized = false;
	
	/**
	 * Returns identifier for a given product name.
	 */
	public static String getIDFromProdName(String prod) throws DBUnknownProductException {
		
		String id =getIDFromProd(prod);
		
		// Logging happens only after a match; an unknown product leaves through the exception
		// instead.
		Settings.global.getLogger().info(DBIdC.class, "msg.dmt.db.adm.0008", prod, id);

		return id;
	}
	
	/**
	 * All eight platforms are tried by exact prefix before any loose match, so a strict hit on a
	 * later platform wins over a loose hit on an earlier one.
	 */
	private static String getIDFromProd(String prod) throws DBUnknownProductException {


		// first try to compare as specified:

		if (startsWith(prod, PROD_DB2))
			return DB_DB2_STR;

		if (startsWith(prod, PROD_DB4))
			return DB_DB4_STR;

		if (startsWith(prod, PROD_DB6))
			return DB_DB6_STR;

		if (startsWith(prod, PROD_MSS))
			return DB_MSS_STR;

		if (startsWith(prod, PROD_ORA))
			return DB_ORA_STR;

		if (startsWith(prod, PROD_MAX))
			return DB_MAX_STR;
		
		if (startsWith(prod, PROD_SYB))
			return DB_SYB_STR;
		
		if (startsWith(prod, PROD_HDB))
			return DB_HDB_STR;		

		// then compare case-insensitively over the common prefix length:
		if (almostEqual(prod, PROD_DB2))
			return DB_DB2_STR;

		if (almostEqual(prod, PROD_DB4))
			return DB_DB4_STR;

		if (almostEqual(prod, PROD_DB6))
			return DB_DB6_STR;

		if (almostEqual(prod, PROD_MSS))
			return DB_MSS_STR;

		if (almostEqual(prod, PROD_ORA))
			return DB_ORA_STR;

		if (almostEqual(prod, PROD_MAX))
			return DB_MAX_STR;

		if (almostEqual(prod, PROD_SYB))
			return DB_SYB_STR;
		
		if (almostEqual(prod, PROD_HDB))
			return DB_HDB_STR;
			
		throw new DBUnknownProductException(prod);

	}


	/**
	 * Returns the extension (suffix) to the platform identifier.
	 */
	public static String platformIDExtension(String plId) {
		// Returns the leading three-letter id when plId starts with one, so "ORAx" gives "ORA";
		// any other plId comes back unchanged.
		if (plId.startsWith(DB_DB2_STR))
			return DB_DB2_STR;
		else
		if (plId.startsWith(DB_DB4_STR))
			return DB_DB4_STR;
		else
		if (plId.startsWith(DB_DB6_STR))
			return DB_DB6_STR;
		else
		if (plId.startsWith(DB_MSS_STR))
			return DB_MSS_STR;
		else
		if (plId.startsWith(DB_ORA_STR))
			return DB_ORA_STR;
		else
		if (plId.startsWith(DB_MAX_STR))
			return DB_MAX_STR;
		else
		if (plId.startsWith(DB_SYB_STR))
			return DB_SYB_STR;
		else
		if (plId.startsWith(DB_HDB_STR))
			return DB_HDB_STR;
		else
			return plId;
		
	}
	
	/**
	 * Return the first element of the platform name
	 * array, as the most representative.
	 *
	 * param id One of the DB-constants.
	 * return The name of the platform corresponding to the constant provided.
	 */
	public static String getPlatformName( int id ) {
		switch (id) {
		case DB_DB2 : return PROD_DB2[0];
		case DB_DB4 : return PROD_DB4[0];
		case DB_DB6 : return PROD_DB6[0];
		case DB_MSS : return PROD_MSS[0];
		case DB_ORA : return PROD_ORA[0];
		case DB_MAX : return PROD_MAX[0];
		case DB_SYB : return PROD_SYB[0];
		case DB_HDB : return PROD_HDB[0];
		}
		// Any id outside the eight cases, DB_UNKNOWN included, falls through to PROD_UNKNOWN.
		return PROD_UNKNOWN;
	}
	

	// AUXILIARY
	
	
	private static boolean almostEqual(String a, String[] b) {

		// Two nulls count as a match and one null as none; otherwise any single element of b is
		// enough.
		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;


		for( int i=0; i<b.length; i++ ) {
			if ( almostEqual(a, b[i]) )
				return true;
		}

		return false;
	}
	

	private static boolean almostEqual(String a, String b) {

		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;

		// Compares only over the shorter length, so either string matches whenever it is a prefix
		// of the other.
		int min= a.length()<b.length() ? a.length() : b.length();

		return a.substring(0, min).equalsIgnoreCase(b.substring(0,min));

	}


	private static boolean startsWith(String a, String[] b) {

		if ( a == null && b == null )
			return true;
		if ( a == null || b == null )
			return false;


		for( int i=0; i<b.length; i++ ) {
			if ( startsWith(a, b[i]) )
				return true;
		}

		return false;
	}
	

	private static boolean startsWith(String a, String b) {
		return a.startsWith(b);
	}
 
}
