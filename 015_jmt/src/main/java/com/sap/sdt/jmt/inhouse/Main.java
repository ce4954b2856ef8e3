/*
 * Builds an mti.properties file for a migration-import run, using four JVM system properties plus
 * a fixed set of default values. main first normalizes the three directory properties so that each
 * ends with the platform file separator and uses it throughout. createMtiProps then derives the
 * secure-store data and library paths from the SAPSID directory and writes the file into C:\temp
 * on Windows or /tmp elsewhere. setCMProps fills the same connection block twice, once under the
 * "src." prefix and once under "target.". The static path fields are shared state that
 * systemIndependentPaths rewrites in place, so it must run before createMtiProps.
 */
package com.sap.sdt.jmt.inhouse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Main {

    /**
     * the SAPSIDs directory
     */
    static String dirSapSid = System.getProperty("DIR_SAPSID");

    /**
     * the path for the rsm controllers definition
     */
    static String controllersPath = System.getProperty("CONTROLLERS_PATH");

    /**
     * the system name
     */
    static String systemName = System.getProperty("SYSTEM_NAME");

    /**
     * the location of configmgmt lib
     */
    static String libCfgMngDir = System.getProperty("LIB_CFG_PATH");


    /**
     * Constants for mti properties.
     */

    /** file name of mti.properties */
    private static final String MTI_PROPERTIES = "mti.properties" ;
    /**
     * Prefixes that setCMProps puts in front of every CM key, giving for example
     * "src.cm.system.name" and "target.cm.system.name".
     */
    private static final String SRC = "src." ;
    private static final String TARGET = "target." ;
    private static final String CM_SYSTEM_NAME = "cm.system.name" ;
    private static final String CM_SECSTORE_KEYFILE = "cm.secstorefs.keyfile" ;
    private static final String CM_SECSTORE_DATAFILE = "cm.secstorefs.secfile" ;
    private static final String CM_SECSTORE_LIB = "cm.secstorefs.lib" ;
    private static final String CM_RDBMS_CONNECTION =  "cm.rdbms.connection" ;
    private static final String CM_INITIAL_CONNECTIONS = "cm.rdbms.initial_connections" ;
    private static final String CM_MAXIMUM_CONNECTIONS = "cm.rdbms.maximum_connections" ;
    private static final String CONTROLLERS_WORK_DIR = "controllers.work.dir" ;

    /** min/max values */
    private static final String IN_CONN_NUMBER = "1" ;
    /**
     * Kept as strings because Properties stores string values; both prefixes get an initial pool
     * of 1 and a maximum of 5.
     */
    private static final String MAX_CONN_NUMBER = "5" ;

    /** other MTI keys */
    private static final String STATUS_LOCATION = "status.location" ;
    private static final String VERSION = "version" ;
    private static final String SRC_VERSION = "src.version" ;
    private static final String TARGET_VERSION = "target.version" ;
    private static final String CONTROLLERS_FILENAME = "controllers.file.name" ;
    private static final String JARS_DIR = "jars.dir" ;

    /** temp folder for running */
    private static final String TEMP_WIN = "C:\\temp" ;
    /**
     * One of these two directories receives the output file, chosen by the os.name check in
     * createMtiProps.
     */
    private static final String TEMP_UNIX = "/tmp" ;

    private static final String  MODEL = "model" ;

    /** log location */
    private static final String LOG_LOCATION = "log.location" ;
    private static final String LOG_FILENAME = "log.filename" ;
    private static final String LOG_PROPERTIES = "log.properties" ;
    private static final String LOG_LEVEL = "log.level" ;

    /** temp storage dir name */
    private static final String TMP_STORAGE_DIR = "temporary.storage.dir.name" ;

    /** host for MTE */
    private static final String MTE_HOST = "mte.host" ;
    /** port for MTE */
    private static final String MTE_PORT = "mte.port" ;

    /** 
     * @param args
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void main(String[] args) throws FileNotFoundException, IOException {
        Main mainClass = new Main();
        
        // Must come first: it appends separators to the static paths that createMtiProps later
        // concatenates without adding its own.
        mainClass.systemIndependentPaths();
        mainClass.createMtiProps();
    }

    /** 
     * creates mti.properties file
     * 
     * @throws FileNotFoundException
     * @throws IOException
     */
    private void createMtiProps() throws FileNotFoundException, IOException {
        Properties mtiProps = new Properties();
        FileOutputStream stream = null;

        // The SYS subpath uses backslashes regardless of platform; the two steps below add the
        // trailing separator and then convert every slash.
        String SEC_LOCATION = (dirSapSid+"SYS\\global\\security\\data");
        String LIB_LOCATION = (dirSapSid+"SYS\\global\\security\\lib");
        
        if (!SEC_LOCATION.endsWith(File.separator)) {
            SEC_LOCATION = SEC_LOCATION + File.separator;
        }

        // Trace on Unix with DIR_SAPSID /usr/sap/ABC: dirSapSid is already /usr/sap/ABC/, this
        // becomes /usr/sap/ABC/SYS\global\security\data/, and the replace turns it into
        // /usr/sap/ABC/SYS/global/security/data/.
        SEC_LOCATION = SEC_LOCATION.replace('\\', File.separatorChar).replace('/', File.separatorChar);

        if (!LIB_LOCATION.endsWith(File.separator)) {
            LIB_LOCATION = LIB_LOCATION + File.separator;
        }
        
        LIB_LOCATION = LIB_LOCATION.replace('\\', File.separatorChar).replace('/', File.separatorChar);
        
        Properties props = System.getProperties();
        // A substring match on os.name picks the temp directory, and the same test is repeated for
        // the two status paths below; a null os.name would throw here.
        String osVersion = props.getProperty("os.name");
        if (osVersion.indexOf("Windows") != -1) {
            File tmpDir = new File( TEMP_WIN );
            if (!tmpDir.exists() ){
                tmpDir.mkdirs();
            }
            // FileOutputStream truncates any existing mti.properties in that directory.
            stream = new FileOutputStream( TEMP_WIN + File.separator + MTI_PROPERTIES);
        } else {
            File tmpDir = new File( TEMP_UNIX );
            if (!tmpDir.exists() ){
                tmpDir.mkdirs();
            }
            stream = new FileOutputStream( TEMP_UNIX + File.separator + MTI_PROPERTIES);
        }
        
        // String concatenation binds tighter than ?:, so only the non-Windows branch gets
        // "/status": Windows yields C:\temp, other systems /tmp/status.
        mtiProps.setProperty( STATUS_LOCATION, osVersion.indexOf("Windows") != -1 ? TEMP_WIN : TEMP_UNIX + "/status" );
        
        mtiProps.setProperty( CONTROLLERS_WORK_DIR, osVersion.indexOf("Windows") != -1 ? TEMP_WIN + "\\status" : TEMP_UNIX + "/status" );
        
        // Identical values go under both prefixes; with systemName ABC this yields
        // src.cm.rdbms.connection=jdbc/pool/ABC and target.cm.rdbms.connection=jdbc/pool/ABC.
        setCMProps( mtiProps, SRC, SEC_LOCATION, LIB_LOCATION );
        setCMProps( mtiProps, TARGET, SEC_LOCATION, LIB_LOCATION );
        
       

        mtiProps.setProperty( SRC_VERSION, "6.30" );
        mtiProps.setProperty( TARGET_VERSION, "6.30" );
        
        // controllersPath already ends with a separator, so /usr/sap/ctl becomes
        // /usr/sap/ctl/controllers.xml.
        mtiProps.setProperty( CONTROLLERS_FILENAME, controllersPath+"controllers.xml" );
        mtiProps.setProperty( JARS_DIR, libCfgMngDir );
        mtiProps.setProperty( MODEL, "rm" );
        mtiProps.setProperty( LOG_LOCATION, "./log/mti" );
        mtiProps.setProperty( LOG_FILENAME, "mti.log" );
        mtiProps.setProperty( LOG_PROPERTIES, "mti_log.properties" );
        mtiProps.setProperty( LOG_LEVEL, "debug" );
        mtiProps.setProperty( TMP_STORAGE_DIR, "./tmp" );
        
        mtiProps.setProperty( MTE_HOST, "127.0.0.1" );
        mtiProps.setProperty( MTE_PORT, "31415" );
        // store writes the comment line and a timestamp line, escapes backslashes in Windows paths
        // as \\, and emits keys in hash order rather than insertion order.
        mtiProps.store(stream, "MTI.properties generated for the Inhouse upgrade");

    }

    /** 
     * makes the inhouse paths end with and use the system's file separator
     */
    private void systemIndependentPaths() {
        // Each of the three fields gets the same two steps: append the separator if it is missing,
        // then map both slash kinds to it; for example /opt/cfg becomes /opt/cfg/ on Unix.
        if(!dirSapSid.endsWith(File.separator)){
            dirSapSid+= File.separator;
        }
        dirSapSid = dirSapSid.replace('\\', File.separatorChar).replace('/', File.separatorChar);
        
        if(!controllersPath.endsWith(File.separator)){
            controllersPath+= File.separator;
        }
        controllersPath = controllersPath.replace('\\', File.separatorChar).replace('/', File.separatorChar);
        
        if(!libCfgMngDir.endsWith(File.separator)){
            libCfgMngDir+= File.separator;
        }
        libCfgMngDir = libCfgMngDir.replace('\\', File.separatorChar).replace('/', File.separatorChar);
    }

    /**
     * set values for CM properties
     * 
     * @param mtiProps
     * @param srcTarget
     * @param SEC_LOCATION 
     * @param LIB_LOCATION 
     */
    private void setCMProps( Properties mtiProps, String srcTarget, String SEC_LOCATION, String LIB_LOCATION ) {
        
        // Every key is the prefix plus the constant name; the key and data file names are appended
        // to SEC_LOCATION, which already ends with a separator.
        mtiProps.setProperty( srcTarget + CM_SYSTEM_NAME, systemName);
        mtiProps.setProperty( srcTarget + CM_SECSTORE_KEYFILE, SEC_LOCATION + "SecStore.key");
        mtiProps.setProperty( srcTarget + CM_SECSTORE_DATAFILE, SEC_LOCATION + "SecStore.properties" );
        mtiProps.setProperty( srcTarget + CM_SECSTORE_LIB, LIB_LOCATION );
        mtiProps.setProperty( srcTarget + CM_RDBMS_CONNECTION, "jdbc/pool/" + systemName);
        mtiProps.setProperty( srcTarget + CM_INITIAL_CONNECTIONS, IN_CONN_NUMBER);
        mtiProps.setProperty( srcTarget + CM_MAXIMUM_CONNECTIONS, MAX_CONN_NUMBER);
        
    }
}
