package com.sap.sdt.util.comp;

import com.sap.sdt.util.vers.VersionIF;

/* RCSINFO****************************************************
 * $Source: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfo.java $
 * $Revision: #2 $
 * $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfo.java#2 $
 **********************************************************/

/**
 * Base implementation of DBInfo extensions.
 */
public class DBInfo
    extends CompInfo
    implements DBInfoIF {

    //Public Constants

    public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/DBInfo.java#2 $";

//  Construction
//...............................................................

    /**
     * Normal constructor with all parameters.<br>
     * <br>
     *
     * @param       dbType     the code for the underlying database
     * @param       name       database name
     * @param       version    version of the database
     */
    public DBInfo(int dbType, String name, VersionIF version) {
        // The component type is always TYPE_DB for this class.
        super(TYPE_DB, name, version);
        //set db type value
        setDbType(dbType);
        //store db code
        setDbCode(dbType);
    }


//...............................................................

    /**
     * Constructor for DBInfo objects.<br>
     * <br>
     *
     * @param       dbType     the code for the underlying database
     */
    public DBInfo(int dbType) {
        // Without a name or version, both stay null; only the type and code are set.
        super(TYPE_DB);
        setDbType(dbType);
        setDbCode(dbType);
    }

//...............................................................

    //dbType variable

    /**
     * Holds dbInfo type value.<br>
     * <br>
     * this value is used to initialize and set dbInfo type
     */
    private int dbType = -1;

//...............................................................

    /**
     * Returns dbInfo DB type value.<br>
     * <br>
     *
     * @return dbInfo DB type value
     */
    public int getDbType() {
        return dbType;
    }

//...............................................................

    /**
     * Internal setter for dbInfo DB type.<br>
     * <br>
     */
    void setDbType(int _dbType) {
        dbType = _dbType;
    }

//...............................................................

    /**
     * Holds dbInfo DBCode value.<br>
     * <br>
     */
    private DBCode code = null;

//...............................................................

    /**
     * Returns dbInfo DBCode value.<br>
     * <br>
     */
    public DBCode getDbCode() {
        return code;
    }

//...............................................................

    /**
     * Internal setter for dbInfo DBCode.<br>
     * <br>
     */
    void setDbCode(DBCode _code) {
        code = _code;
    }

    /**
     * Internal setter for dbInfo DBCode from the DB type.<br>
     * <br>
     */
    void setDbCode(int _dbType) {
        // The mapping must match DBCode.getIdE: 0 DB2, 1 DB4, 2 DB6, 3 INF, 4 MAX, 5 MSS, 6 ORA.
        switch (_dbType) {
            case 0: {
                code = DBCode.DB2;
                break;
            }
            case 1: {
                code = DBCode.DB4;
                break;
            }
            case 2: {
                code = DBCode.DB6;
                break;
            }
            case 3: {
                code = DBCode.INF;
                break;
            }
            case 4: {
                code = DBCode.MAX;
                break;
            }
            case 5: {
                code = DBCode.MSS;
                break;
            }
            case 6: {
                code = DBCode.ORA;
                break;
            }
            default: {
                // A number outside 0..6, such as -1, leaves no DBCode, while getDbType still
                // returns that number.
                code = null;
                break;
            }
        }
    }

}
