package com.sap.sdt.dmt.obj;

/**
 * Intends to represent a result-set synonym that can be used as a synonym
 * for this table.
 *
 *@see         com.sap.sdt.dmt.obj.DBSynonym
 *@see         com.sap.sdt.dmt.obj.DBObjectIF
 */
public interface DBSynonymIF extends DBObjectIF {
                   
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBSynonymIF.java#1 $";
}
