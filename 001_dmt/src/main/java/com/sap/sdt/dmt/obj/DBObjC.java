/*
 * Maps each database object type code from DBObjectConstants to its display name. The shared
 * instance m is what DBObject.getObjTypeName uses. The constructor fills and closes the SIMap
 * before the object is published.
 */
package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.map.SIMap;
import com.sap.sdt.util.map.SIMapper;

/**
 * Implementation of the DBObjectConstants interface.
 *
 * @see DBObjectConstants
 */

public class DBObjC
    extends SIMapper
    implements DBObjectConstants {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjC.java#1 $";

    public static DBObjC m = new DBObjC();

    private DBObjC() {
	// The capacity is DB_LAST (13), and "Unknown" with DB_UNKNOWN is given as the fallback pair.
	// Alias, Tablespace, User and Container are not registered.
	map = new SIMap(
	    13, // DB_LAST
	    DB_UNKNOWN_STR,
	    DB_UNKNOWN);
	map.add(DB_TABLE,	DB_TABLE_STR);
	map.add(DB_INDEX,	DB_INDEX_STR);
	map.add(DB_VIEW,	DB_VIEW_STR);
	map.add(DB_FIELD,	DB_FIELD_STR);
	map.add(DB_SCHEMA,	DB_SCHEMA_STR);
	map.add(DB_KEY,		DB_KEY_STR);
	map.add(DB_ROW,		DB_ROW_STR);
	map.add(DB_FIELD_VALUE,	DB_FIELD_VALUE_STR);
	map.add(DB_SYNONYM,	DB_SYNONYM_STR);
	map.close();
	this.mapIsInitialized = true;
    }

    protected SIMap getMap() {
	return map;
    }

    /**
     * Field initializers run before the constructor body, so the map built above is not reset to
     * null here.
     */
    private SIMap map = null;
    private boolean mapIsInitialized = false;
} // DBObjC
