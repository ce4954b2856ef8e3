package com.sap.sdt.dmt.obj;

/**
 * Constants for unique message ids for messages concerning
 * database objects
 * @version        $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/MsgIdConstants.java#1 $
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    /**
    * RCS information
    */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/MsgIdConstants.java#1 $";
    /**
     * Constants for property files
     */
    public static final String PDB     = "msg.db.obj." ;
    /**
     * Unexpected tag encountered
     */
    public static final String MDB0001 = PDB+"0001" ; 
    /**
     * Ids are the prefix plus a number; for example MDB0006 is "msg.db.obj.0006".
     */
    public static final String MDB0006 = PDB+"0006" ;
    /**
     * Each id must be unique within the prefix "msg.db.obj.".
     */
    public static final String MDB0013 = PDB+"0013" ;
}
