package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.db.xml.DBXMLFactories;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The DBPlatformManager handles the management of platform descriptors.
 * Normally the platform descriptors are handled via an XML based implementation.
 */
public class DBPlatformManager implements DBAdmTraceIF, DBPropertyConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBPlatformManager.java#1 $";
    
    public static final String DESC_FILE_EXT = ".xml";
    public static final String DESC_FILE_DIR = "platforms";

    /**
     * Single platform shared by all callers of this class. It is null until a platform is set, and
     * it is replaced whenever a different identifier is requested.
     */
    private static DBPlatformIF platform = null;
    
    /**
     * Gets the currently loaded database platform
     * @return Returns the current database platform
     * @throws DBPlatformNotInitializedException is thrown, if no platform is loaded actually
     */
    public static DBPlatformIF getDBPlatform() throws DBPlatformNotInitializedException {
        // Callers get an exception here rather than null. This keeps every later use of the
        // returned platform free of null checks.
        if (platform == null) {
            throw new DBPlatformNotInitializedException();
        }
        return platform;
    }

    public static DBPlatformIF getDBPlatform(String identifier) throws DiagException {
        // Loading is skipped only when a platform is already held and its identifier equals the
        // requested one.
        if (platform == null || !platform.getIdentifier().equals(identifier)) {
            //Try to load from external descriptor file
            try {
                // A missing descriptor file is not an error here. Any other DiagException from
                // loading reaches the caller unchanged.
                loadDBPlatform(identifier);
                return platform;
            }
            catch (DBPlatformNotFoundException dpnfe) {
                /*
                 * Ignore exception, try to get platform via static definition 
                 * in DBPlatformBuilder.
                 */
            }
            DBPlatformBuilder builder = new DBPlatformBuilder();
            platform = builder.getStaticPlatform(identifier);
        }
        return platform;
    }
    
    public static void loadDBPlatform(String identifier) throws DiagException {
        // For example, identifier "ORA" gives the file name "ORA.xml".
        String fName = identifier + DESC_FILE_EXT;
        String fPath = null;
        File file = null;
        XMLFactory factory = null;
        
        // The file is looked up directly in the parameter directory of the global file system
        // settings.
        file = new File(Settings.global.getFileSystem().getParamDir(), fName);
        // A missing file is reported as DBPlatformNotFoundException, which getDBPlatform(String)
        // catches and ignores.
        if(!file.exists()){
            throw new DBPlatformNotFoundException(identifier);
        }
        else {
            fPath = file.getAbsolutePath();
        }
        
        try {
            trc.info(DBPlatformManager.class, "Loading platform from {0} ...", fPath);
            factory = DBXMLFactories.getPlatformFactory();
            // If load throws, the assignment never happens, so the previously held platform is
            // kept.
            platform = (DBPlatformIF)factory.load(fPath);
            trc.info(
                DBPlatformManager.class, 
                "Platform {0} loaded",
                platform.getIdentifier());
        }
        catch (DiagException dE) {
            trc.error(DBPlatformManager.class, "Error while loading platform: {0}", fPath);
            throw dE;
        }
        
    }
    
    private Map platformByIdentifier = new HashMap();
}
