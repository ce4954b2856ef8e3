package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfo.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfo.java#2 $
 **********************************************************/

/**
 * Base implementation of compInfo extensions.
 */
public class CompInfo
    implements CompInfoIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/CompInfo.java#2 $";

//  Construction
//...............................................................

    /**
     * The constructor to handle any type without further details.<br>
     * <br>
     *
     * @param       type component type
     */
    public CompInfo(int type) {
        // A type other than TYPE_OS or TYPE_DB is dropped, and the component stays TYPE_UNKNOWN.
        setCompType(type);
    }

//...............................................................

    /**
     * Normal constructor with all parameters.<br>
     * <br>
     *
     * @param       type       Object type
     * @param       name       Object name
     * @param       vers       version of the object.
     */
    public CompInfo(int type, String name, VersionIF vers) {
        setCompType(type);
        setName(name);
        setVersion(vers);
    }

//...............................................................

    /**
     * Constructor without component type.<br>
     * <br>
     *
     * @param       name       Object name
     * @param       vers       version of the object.
     */
    public CompInfo(String name, VersionIF vers) {
        // No type is given here, so the component stays TYPE_UNKNOWN.
        setName(name);
        setVersion(vers);
    }

//...............................................................

//  Attributes

/**
 * Holds compInfo type value.<br>
 * <br>
 * only the OS and DB types are accepted, otherwise it stays unknown
 */
    private int compType = TYPE_UNKNOWN;

//...............................................................

    /**
     * Returns platform type value.<br>
     * <br>
     *
     * @return platform type
     */
    public int getCompType() {
        return compType;
    }

//...............................................................

    /**
     * Internal setter for compInfo type
     *
     * @param _type component type
     */
    private void setCompType(int _type) {
        // Only OS (0) and DB (1) are stored. TYPE_JAVA (2) and any other number leave -1. The
        // setter is private and is called only from constructors, so the type cannot change after
        // construction.
        if (_type == TYPE_OS || _type == TYPE_DB) {
            compType = _type;
        }
    }

//...............................................................

/**
 * Holds compInfo ID value.<br>
 * <br>
 */
    private String idStr = null;

//...............................................................

    /**
     * Returns id string value of the platform.<br>
     * <br>
     */
    public String getIdStr() {
        return idStr;
    }

//...............................................................

    /**
     * Internal setter for compInfo id string.<br>
     * <br>
     */
    void setIdStr(String _idStr) {
        // No constructor sets the id string, so it stays null until code in this package calls
        // this setter.
        idStr = _idStr;
    }

//...............................................................

    /**
     * Holds compInfo name value.<br>
     * <br>
     */
    private String name = null;

//...............................................................

    /**
     * Returns name value of the platform.<br>
     * <br>
     */
    public String getName() {
        return name;
    }

//...............................................................

    /**
     * Internal setter for compInfo name.<br>
     * <br>
     */
    void setName(String _name) {
        // The setters are package-private; outside this package name and version are read-only.
        name = _name;
    }

//...............................................................

    /**
     * Holds platform version value.<br>
     * <br>
     */
    private VersionIF version = null;

//...............................................................

    /**
     * Returns platform version.<br>
     * <br>
     */
    public VersionIF getVersion() {
        return version;
    }

//...............................................................

    /**
     * Internal setter for platform version.<br>
     * <br>
     */
    void setVersion(VersionIF _vers) {
        version = _vers;
    }

}
