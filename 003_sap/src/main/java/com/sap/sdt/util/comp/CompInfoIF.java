package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfoIF.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfoIF.java#2 $
 **********************************************************/


/**
 * Interface for component information.
 */
public interface CompInfoIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfoIF.java#2 $";


    //the compInfo type values

    /**
     * Value used to denote an unknown component.<br>
     * <br>
     */
    public final static int TYPE_UNKNOWN = -1;

    /**
     * Value used to denote an operating system object.<br>
     * <br>
     */
    public final static int TYPE_OS = 0;

    /**
     * Value used to denote a database object.<br>
     * <br>
     */
    public final static int TYPE_DB = 1;

    /**
     * Value used to denote a java object.<br>
     * <br>
     */
    public final static int TYPE_JAVA = 2;


//  Methods

    /**
     * Returns platform type value.<br>
     * <br>
     *
     * @return platform type value
     */
    public int getCompType();

//...............................................................

    /**
     * Returns ID string.<br>
     * <br>
     *
     * @return ID string
     */
    public String getIdStr();

//...............................................................

    /**
     * Returns platform name.<br>
     * <br>
     *
     * @return platform name
     */
    public String getName();

//...............................................................

    /**
     * Returns platform version.<br>
     * <br>
     *
     * @return platform version
     */
    public VersionIF getVersion();

}
