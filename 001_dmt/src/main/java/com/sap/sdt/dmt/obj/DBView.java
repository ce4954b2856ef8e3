package com.sap.sdt.dmt.obj;

/**
 * This represents a logical model of a database view.  Provides an alternative
 * view to a particular set of data.
 *
 *@see         com.sap.sdt.dmt.obj.DBViewIF
 */
class DBView extends DBObject implements DBViewIF {
                     
    /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBView.java#1 $";

    /**
     * The default constructor calls the DBObject super constructor identifying
     * the Object being instantiated as of type DBView.
     *
     */
    DBView () {
        // Type code 2: stored under "V@" in DBSchema and selected by getView and getViews.
        super (2);
    }
}
