/*
 * Opens JDBC connections through a data source class that is loaded by reflection from driver jars
 * and a fixed set of library jars. openConnection creates a single shared factory from the first
 * properties and log it receives. Later calls reuse that factory and use only the connection type
 * from their own properties. getConnection sets the secure-store system properties, then calls
 * getDBConnection. getDBConnection runs the secure-store static setters and builds the pool name.
 * getDataSource creates the data source, sets its name and numeric type, and asks it for a
 * connection. Every class lookup goes through the loader built in the constructor, and any failure
 * is wrapped in a DBConnectionException.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Hashtable;

public class DBConnectionFactory {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/DBConnectionFactory.java#1 $";

    private Hashtable driverLoaded = new Hashtable();
    /**
     * Set once by loadJars in the constructor. Both reflective helpers resolve their classes
     * through it.
     */
    private ClassLoader cl = null;
    protected TracerIF trc = TracerAdmin.getTracer();

    /**
     * With system name "ABC", the data source name becomes "jdbc/pool/ABC".
     */
    private static final String DATA_SOURCE_STARTER = "jdbc/pool/";
    
    private static final String SAPSECFILE = "SAPSECFILE";
    private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";
    private static final String SAPKEYFILE = "SAPKEYFILE";

    /**
     * Each entry is resolved against the library directory and placed after the driver locations
     * on the loader's class path.
     */
    private static final String[] JARS = {
        "sap.com~tc~sec~secstorefs~java~core.jar",
        "sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
        "sap.com~tc~bl~opensql~implStandalone.jar",
        "sap.com~tc~exception~impl.jar",
        "sap.com~tc~je~offlineconfiguration~impl.jar",
        "sap.com~tc~antlr~antlr.jar"
    };
    private SdtFile[] dbDriverLocations = null;
    private String systemName = null;
    private String secLibDir = null;

    private String secStoreKey = null;
    private String secStore = null;
    protected LoggerIF log = new NullLogger();

    /**
     * retrieve a new connection
     * 
     * @throws DBConnectionException
     */
    public static Connection openConnection(DBConnectionPropertiesIF props, LoggerIF log)
        throws DBConnectionException {
        // The passed properties shape the factory only on the first call, because the instance is
        // cached after that.
        return getIntance(props, log).getConnection(props.getConnectionType());
    }

    private static DBConnectionFactory instance = null;

    /**
     * The log is assigned only when the instance is created, so log arguments on later calls are
     * ignored.
     */
    private static DBConnectionFactory getIntance(DBConnectionPropertiesIF props, LoggerIF log) {
        if (instance == null) {
            instance = new DBConnectionFactory(props);
            instance.setLog(log);
        }
        return instance;
    }

    private DBConnectionFactory(DBConnectionPropertiesIF props) {
        this.dbDriverLocations = props.getDbDriverLocations();
        this.systemName = props.getSystemName();
        this.secLibDir = props.getSecLibDir();
        this.secStoreKey = props.getSecStoreKey();
        this.secStore = props.getSecStore();

        // For example, two driver locations plus the six library jars give eight files: index 0
        // and 1 are drivers, and indexes 2 to 7 are the jars.
        int length = this.dbDriverLocations.length + JARS.length;
        File[] files = new File[length];
        for (int i = 0; i < this.dbDriverLocations.length; i++) {
            files[i] = this.dbDriverLocations[i];
        }
        for (int i = this.dbDriverLocations.length; i < length; i++) {
            files[i] = new File(props.getLibDir() + File.separator + JARS[i - this.dbDriverLocations.length]);
        }
        loadJars(files);
    }

    /**
     * Runs on every connection request: it first sets the system id, then the store and key file
     * names.
     */
    private void initSecStore() throws Exception {
        String secStoreClassName = "com.sap.security.core.server.secstorefs.SecStoreFS";
        executeStaticMethod(secStoreClassName, "setSID", new Class[] {String.class }, 
                new Object[] {this.systemName });
        executeStaticMethod(secStoreClassName, "setDefaultFilenames", new Class[] {String.class, String.class }, 
                new Object[] {this.secStore, this.secStoreKey });
    }

    private Connection getDBConnection(int connectionType) throws Exception {
        trc.info(getClass(), "Init secure store");
        initSecStore();
        String dataSourceName = DATA_SOURCE_STARTER + this.systemName;
        return getDataSource(dataSourceName, connectionType);
    }

    private void loadJars(File[] classPath) {
        ClassLoader parentClassLoader = this.getClass().getClassLoader();
        // The array is never empty here, because the constructor always adds the six library jars,
        // so the FileClassLoader branch is the one taken.
        if ((classPath != null) && (classPath.length != 0)) {
            // use FileClassLoader
            cl = new FileClassLoader(classPath, parentClassLoader);
        } else {
            // use current class loader
            cl = parentClassLoader;
        }
    }

    private Connection getDataSource(String dataSourceName, int connectionType) throws Exception {
        Connection result = null;
        int type = 0;
        // The three interface constants map to the same values 1 to 3. Any other type returns null
        // without loading anything, so getConnection then returns null as well.
        switch (connectionType) {
        case DBConnectionPropertiesIF.OPEN_SQL_CONNECTION_TYPE: {
            type = 1;
            break;
        }
        case DBConnectionPropertiesIF.NATIVE_SQL_CONNECTION_TYPE: {
            type = 2;
            break;
        }
        case DBConnectionPropertiesIF.VENDOR_SQL_CONNECTION_TYPE: {
            type = 3;
            break;
        }
        default:
            return null; // /Not supported connection type
        }
        try {
            trc.info(this.getClass(), "Tries to open connection.");
            String openSQLDataSourceName = "com.sap.sql.connect.OpenSQLDataSource";
            // Null parameter types and null arguments select and call the no-argument static
            // method.
            Object openSqlObject = executeStaticMethod(openSQLDataSourceName, "newInstance", null, null);
            executeMethod(openSqlObject, "setDataSourceName", new Class[] {String.class }, new Object[] {dataSourceName });
            executeMethod(openSqlObject, "setConnectionType", new Class[] {int.class }, new Object[] {new Integer(type) });
            Object resultObj = executeMethod(openSqlObject, "getConnection", null, null);
            // A null connection from the data source is passed through as null.
            if (resultObj != null) {
                result = (Connection)resultObj;
            }
        } catch (Exception exc) {
            log.error(getClass(), "Cannot get DataSource:"+exc.getMessage());
            trc.throwing(getClass(), exc);
            throw exc;
        }
        return result;
    }

    /**
     * Returns a new database connection. If something goes wrong and a
     * connection cannot be established an exception is thrown
     * @param type connection type.
     * @return Connection to database
     */
    public Connection getConnection(int type) throws DBConnectionException {
        // These are process-wide system properties. setProperty throws NullPointerException on a
        // null value, so secStore and systemName must be non-null.
        System.setProperty(SAPSECFILE, this.secStore);
        System.setProperty(SAPSYSTEMNAME, this.systemName);
        // A null or empty key clears the property, so a value set by an earlier call does not
        // carry over.
        if ((this.secStoreKey != null) && (this.secStoreKey.length() != 0)) {
            System.setProperty(SAPKEYFILE, this.secStoreKey);
        } else {
            System.clearProperty(SAPKEYFILE);
        }
        try {
            return getDBConnection(type);
        } catch (Exception exception) {
            // Every failure becomes this exception, including reflection errors and exceptions
            // thrown inside the invoked methods.
            throw new DBConnectionException("msg.com.sap.sdt.db.tools.0025", exception);
        }
    }

    /**
     * @param log
     */
    public void setLog(LoggerIF log) {
        this.log = log;
    }
    
    private Object executeStaticMethod(String className, String methodName, 
            Class[] parameterTypes, Object[] args) throws IllegalArgumentException, 
    IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
        // Invoking with a null target only works for static methods.
        return cl.loadClass(className).getMethod(methodName, parameterTypes).invoke(null, args);
    }
    
    private Object executeMethod(Object obj, String methodName, Class[] parameterTypes, Object[] args)
    throws SecurityException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // getMethod finds only public methods, looked up on the object's runtime class.
        Method m = obj.getClass().getMethod(methodName, parameterTypes);
        return m.invoke(obj, args);
    }
}
