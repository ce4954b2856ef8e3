package com.sap.sdt.util.comp;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoIF.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoIF.java#2 $
 **********************************************************/



/**
 * Interface for database component information.
 */

public interface DBInfoIF
    extends CompInfoIF, DBVendorConstantsIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfoIF.java#2 $";


//  Methods

    /**
     * Returns dbInfo DB type value.<br>
     * <br>
     *
     * @return dbInfo DB type value
     */
    public int getDbType();

//...............................................................

    /**
     * Returns dbInfo DBCode value.<br>
     * <br>
     */
    public DBCode getDbCode();

//...............................................................

}
