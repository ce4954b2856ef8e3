package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.com.DB2Utils;
import com.sap.sdt.dmt.db.com.DB4Utils;
import com.sap.sdt.dmt.db.com.DB6Utils;
import com.sap.sdt.dmt.db.com.HDBUtils;
import com.sap.sdt.dmt.db.com.MAXUtils;
import com.sap.sdt.dmt.db.com.MSSUtils;
import com.sap.sdt.dmt.db.com.ORAUtils;
import com.sap.sdt.dmt.db.com.SYBUtils;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.msg.db.DBMsgConstantsIF;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * DBVendorInfo holds the product name, product version and code of the
 * database vendor.
 */

class DBVendorInfo implements DBVendorInfoIF, DBAdmTraceIF, DBPlatformConstantsIF, DBMsgConstantsIF, MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBVendorInfo.java#1 $";

    /**
     * Creates a new <code>DBVendorInfo<code>
     *
     */
     protected DBVendorInfo() {
        // The logger is taken from global settings at construction, so Settings.global must be
        // ready before an instance is created.
        initLogger();
    }

    private void initLogger() {
        log = Settings.global.getLogger();
    }
    
    /**
     * The null initializer runs before the constructor body, so the logger set by initLogger is
     * kept.
     */
    LoggerIF log = null;
    
    /**
     * Initializes the vendor info with the given product name and version.
     *
     * @param DBName      value of <code>String</code>
     * @param DBVersion   value of <code>String</code>
     * @throws DBUnknownProductException
     * @throws CodeFormatException
     * @throws DBUnknownPlatformException
     */
    protected void DBVerndorInfo(String DBName, String DBVersion)
    throws DBUnknownProductException, CodeFormatException, DBUnknownPlatformException {
        // The name must be set before the version, because the version setter derives the platform
        // from the product name.
        setDatabaseProductName(DBName);
        setDatabaseProductVersion(DBVersion);
    }

    // ------------------- initialization ----------------------

    /**
     * Initializes the vendor info from the given database metadata.
     *
     * @param dmd DatabaseMetaData from SQL-world (JDBC)
     * @throws DMDReadException
     */
    protected void initDBVerndorInfo(DatabaseMetaData dmd) throws DMDReadException {
        try {
            log.info(getClass(), "msg.dmt.db.adm.0009");

            // The product name is stored first for the same reason: setDatabaseProductVersion
            // reads it.
            log.info(getClass(),"msg.dmt.db.adm.0010",  dmd.getDatabaseProductName());
            setDatabaseProductName(dmd.getDatabaseProductName());
            log.info(getClass(),"msg.dmt.db.adm.0015",  dmd.getDatabaseProductVersion());
            setDatabaseProductVersion(dmd.getDatabaseProductVersion());
        }
        catch (DiagException diagE) {
            throw new DMDReadException(diagE);
        }
        catch (DBUnknownPlatformException jE){
            // This catch must stay ahead of the catch for Exception, which would otherwise wrap it
            // in DMDReadException.
            throw jE;
        }
        catch (SQLException sqlE) {
            // JDBC metadata errors are wrapped in DBSqlException before being handed on.
            throw new DMDReadException( new DBSqlException(sqlE));
        }
        catch (Exception e) {
            throw new DMDReadException( new JavaException(e));
        }
    }

    /**
     * get all infos from the DBVendorInfo object 
     *
     * @return info string
     */
    public String[] toStringArr() {
        // Always two lines. A null name or version prints as the text null inside the quotes.
        String[] lines = new String[2];

        lines[0] = "DB product name = \"" + getDatabaseProductName() + "\"";
        lines[1] = "DB product version = \"" + getDatabaseProductVersion() + "\"";

        return lines;
    }
    /**
     * the version number of the database the vendor info is generated for
     */
    private String databaseProductVersion = null;

    /**
     * get the product version - the database version
     */
    public String getDatabaseProductVersion() {
        return databaseProductVersion;
    }
    /**
     * set the product version, extracted from the given version string by the
     * platform specific utilities
     * @throws DBUnknownProductException
     * @throws CodeFormatException
     * @throws DBUnknownPlatformException
     */
    protected void setDatabaseProductVersion(String version)
        throws
        DBUnknownProductException,
        CodeFormatException,
        DBUnknownPlatformException {
        
        // A null id means the product name is not recognised. It is reported with the product
        // name, not the version.
        String idStr = DBIdC.getIDFromProdName(getDatabaseProductName());

        if (idStr == null) {
            throw new DBUnknownPlatformException(getDatabaseProductName());
        }

        // The DB code is stored before the switch, so it stays updated even if version extraction
        // throws afterwards.
        setDBCode(DBCode.parseDBCode(idStr));         
        
        // Numbers 0 to 7 each select one platform's version extractor. Any other number ends in
        // DBUnknownPlatformException carrying idStr.
        switch (DBIdC.m.getInt(idStr)){
            case 0  :   { 
            databaseProductVersion = DB2Utils.extractVersionString(version);
            break;
            }
            case 1  :   {
            databaseProductVersion = DB4Utils.extractVersionString(version);
            break;
            }
            case 2  :   {
            databaseProductVersion = DB6Utils.extractVersionString(version);  
            break;
            }
            case 3  :   {
            databaseProductVersion = MSSUtils.extractVersionString(version);  
            break;
            }
            case 4  :   {
            databaseProductVersion = ORAUtils.extractVersionString(version);  
            break;
            }
            case 5  :   {
            databaseProductVersion = MAXUtils.extractVersionString(version);  
            break;
            }
            case 6  :   {
            databaseProductVersion = SYBUtils.extractVersionString(version);  
            break;
            }
            case 7  :   {
            databaseProductVersion = HDBUtils.extractVersionString(version);  
            break;
            }
            default: throw new DBUnknownPlatformException(idStr);
        }

        log.info(getClass(),"msg.dmt.db.adm.0011",  databaseProductVersion);
    }

    /**
     * the database product name
     */
    private String databaseProductName = null;

    /**
     * get the database product name
     */
    public String getDatabaseProductName() {
        return databaseProductName;
    }

    /**
     * set the database product name
     */
    protected void setDatabaseProductName(String name) {
        databaseProductName = name;
    }

    /**
     * human readable database version infos
     */
    private String databaseVersion = null;

    /**
     * get human readable database version infos
     */
    public String getDatabaseVersion() {
        return databaseVersion;
    }
    /**
     * does nothing
     * @throws DBUnknownPlatformException
     * @throws CodeFormatException
     * @throws DBUnknownProductException
     */
    protected void setDatabaseVersion(String buffer)
        throws
        DBUnknownPlatformException,
        CodeFormatException,
        DBUnknownProductException {
    }
    /**
     * the code of the database this object contains the vendor info for
     */
    private DBCode db = null;
    /**
     * set the database code
     */
    private void setDBCode(
        com.sap.sdt.util.comp.DBCode _db) {
        db = _db;
    }

    /**
     * get the database code
     */
    public com.sap.sdt.util.comp.DBCode getDBCode() {
        return db;
    }

    public VariableHandlerIF createHandler(String filePath, boolean save)
            throws VendorInfoSaveFailedException {
        
        VariableHandlerIF vh = null;
        DiagException dex = null;
        
        try {
            trc.debug(getClass(), "Create variable handler for db info: {0}", filePath);
            // getDBCode() is null until a version has been set. In that case the DB/CODE line
            // fails and the call ends in VendorInfoSaveFailedException.
            vh = ConfigFile.getVariableHandler(new File(filePath));
            
            //Write DB Info
            vh.setVariable(
                new StringVariable(
                    "DB/CODE", 
                    getDBCode().toString()));
            vh.setVariable(
                new StringVariable(
                    "DB/NAME", 
                    getDatabaseProductName()));
            vh.setVariable(
                new StringVariable(
                    "DB/VERS", 
                    getDatabaseProductVersion()));
            
            // Without save, the values exist only in the returned handler.
            if (save) {
                vh.save();
            }
            
            return vh;
        }
        catch (Exception e) {
            // DiagExceptions are passed on as they are, and anything else is wrapped in
            // JavaException. The thrown exception therefore always carries a DiagException.
            if (e instanceof DiagException) {
                dex = (DiagException) e;
            }
            else {
                dex = new JavaException(e);
            }
            trc.error(getClass(), dex);
            throw new VendorInfoSaveFailedException(filePath, dex);
        }
    }
}
