package com.sap.sdt.dmt.obj;

/**
 * Represents the synonyms that are declared.
 * 
 *
 * @see com.sap.sdt.dmt.obj.DBSynonymIF
 * @see com.sap.sdt.dmt.obj.DBObject
 * @see com.sap.sdt.dmt.obj.DBSchema
 */
class DBSynonym extends DBObject implements DBSynonymIF {
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBSynonym.java#1 $";

    /**
     * Default constructor, setting up the object type
     */
	DBSynonym () {
        // Type code 8; DBSchema.getKey has no prefix for this code.
        super (8);
	}
    
    
}
