package com.sap.sdt.dmt.db.exe;

import com.sap.sdt.dmt.db.adm.DBDescriptorIF;
import com.sap.sdt.dmt.db.adm.DBPlatformIF;

/**
 * Default object existence checker.
 * The checks are provided by the base class.
 * 
 */
public class DBAnyObjectExistenceChecker extends DBAbstractObjectExistenceChecker {

    /** RCS id string. */
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/DBAnyObjectExistenceChecker.java#1 $";
    
    /*----------------------------------------------------------------------------*/

    /**
     * Constructor.
     * @param desc is the current db descriptor.
     * @param plf is the current db platform.
     */
    public DBAnyObjectExistenceChecker(DBDescriptorIF desc, DBPlatformIF plf) {
    	// Adds no checks of its own; every table and index check comes from
    	// DBAbstractObjectExistenceChecker.
    	super(desc, plf);
    } // end Constructor

} // end class
