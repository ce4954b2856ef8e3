package com.sap.sdt.dmt.obj;

/**
 * Interface consisting of operations required on the logical model of a view.
 * <p> 
 * Any type of result-table (based on the columns or query for that matter 
 * is seen as one of the views.
 *
 *@see         com.sap.sdt.dmt.obj.DBView
 */
public interface DBViewIF extends DBObjectIF {
                   
         /** 
     * This constant stores information about this file for the useage of RCS (Revision Control System).
     *
     */
         public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBViewIF.java#1 $";
}
