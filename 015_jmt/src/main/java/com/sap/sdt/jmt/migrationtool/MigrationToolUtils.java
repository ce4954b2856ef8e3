package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.descriptor.MigrationControllerDescriptor;
import com.sap.sdt.jmt.descriptor.MigrationControllerElement;
import com.sap.sdt.jmt.mc.DelegationMigrationController;
import com.sap.sdt.jmt.mc.EngineCfgMigrationController;
import com.sap.sdt.jmt.mc.EngineDataMigrationController;
import com.sap.sdt.jmt.mc.MigrationController;
import com.sap.sdt.jmt.mc.StandardControllersFactory;
import com.sap.sdt.jmt.mc.StandardControllersFactoryImpl;
import com.sap.sdt.jmt.util.ReflectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class contains static methods needed for the functions of the migration tool.
 */
public class MigrationToolUtils {
    
    /**
     * The $Id keyword is expanded by the version control system on checkout; it is not read by
     * this class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/MigrationToolUtils.java#1 $";
    
  /**
   * Usage types
   */  
    public static String USAGE_TEMPLATE_AS = "Usage_Type_AS";
    public static String USAGE_TEMPLATE_EP = "Usage_Type_EP";
    public static String USAGE_TEMPLATE_DI = "Usage_Type_DI";
    public static String USAGE_TEMPLATE_PI = "Usage_Type_PI";
    public static String USAGE_DEFAULT = "Usage_Type_All_in_One";
    
  /**
   * Name of the SDA component.
   */
    private static String sdaComponent = null;
    /**
     * Every error path below logs through this field, so setJMTLogger must be called before any of
     * those paths can run.
     */
    private static JMTLogger logger;
    
    protected static void setJMTLogger(JMTLogger jmrLogger) {
        logger = jmrLogger;
    }
    
    public static String getSDAComponent() {
        return sdaComponent;
    }
    
    protected static void setSDAComponent(String sda) {
        sdaComponent = sda;
    }
    
  /**
   * <p>
   * Loads the migration controllers into an arraylist.
   * </p> 
   * @param controllersFileName  Name of the xml file containing the information about the 
   *                             controllers that should be executed.
   * @return arraylist containing the information about the migration controllers.
   */
  public static ArrayList loadMigrationControllers(String controllersFileName)
        throws MigrationException, Exception{
        
        MigrationControllerDescriptor migrationControllerDescriptor = MigrationControllerDescriptor.loadFromXmlFile(controllersFileName);
        return migrationControllerDescriptor.getMigrationControllers();
    }
   
  /**
   * <p>
   * Retrives from a properties class only the properties beginning with the specified prefix.
   * </p> 
   * @param props  the properties containing the properties.
   * @param prefix prefix of the names of properties we want to retrieve.
   * @return properties objects containing only the properties we want to get. The set of properties 
   *         is new, which means that the stored properties does not contain the prefix.
   */
     public static Properties getProperties(Properties props, String prefix) {
         Properties result = new Properties();
         for (Enumeration keys=props.keys(); keys.hasMoreElements();) {
             String key = (String) keys.nextElement();
             if (key.startsWith(prefix)) {
                 result.put(key.substring(prefix.length()), props.getProperty(key).trim());
             }
         }
         
         return result;
     }
     
     public static String getRequiredString(Properties properties, String key) throws IllegalArgumentException {
         String result = getProperty(properties, key);
         if (result == null) {
             throw new IllegalArgumentException("Error occurred while reading mandatory property " + key);
         }
         return result.trim();
     }
     
     public static String getProperty(Properties properties, String key) {
         return getProperty(properties, key, null);
     }
     
     /**
      * Reads a trimmed property value; surrounding double quotes are removed.
      */
     public static String getProperty(Properties properties, String key, String defaultValue) {
         String result = properties.getProperty(key, defaultValue);
         result = result == null ? null : result.trim();
         if (result != null && result.startsWith("\"") && result.endsWith("\"")) {
             result =  result.substring(1, result.length() - 1);
         }
         return result;
     }
     
     public static int getRequiredInteger(Properties properties, String key) throws IllegalArgumentException {
         Integer result = getIntegerProperty(properties, key);
         if (result == null) {
             throw new IllegalArgumentException("Error occurred while reading " + key);
         }
         return result.intValue();
     }
     
     public static Integer getIntegerProperty(Properties properties, String key) {
         return getIntegerProperty(properties, key, null);
     }
     
     /**
      * The value is not trimmed, so " 5" fails. A missing key with no default also fails, because
      * Integer.valueOf rejects null. Both cases surface as IllegalArgumentException, never as
      * null.
      */
     public static Integer getIntegerProperty(Properties properties, String key, String defaultValue) {
         Integer result = null;
         try {
             result = Integer.valueOf(properties.getProperty(key, defaultValue));
         } catch (Exception ex) {
             throw new IllegalArgumentException("Error occurred while reading " + key);
         }
         return result;
     }
     
     public static boolean getRequiredBoolean(Properties properties, String key) throws IllegalArgumentException {
         Boolean result = getBooleanProperty(properties, key);
         if (result == null) {
             throw new IllegalArgumentException("Error occurred while reading " + key);
         }
         return result.booleanValue();
     }
     
     /**
      * With the default "false", a missing key yields FALSE rather than null.
      */
     public static Boolean getBooleanProperty(Properties properties, String key) {
         return getBooleanProperty(properties, key, "false");
     }
     
     /**
      * Boolean.valueOf is TRUE only for "true" in any letter case; any other text yields FALSE.
      */
     public static Boolean getBooleanProperty(Properties properties, String key, String defaultValue) {
         Boolean result = null;
         try {
             result = Boolean.valueOf(properties.getProperty(key, defaultValue).trim());
         } catch (Exception ex) {
             throw new IllegalArgumentException("Error occurred while reading " + key);
         }
         return result;
     }
     
     /**
      * Writes the data prefixed with its length as 4 big-endian bytes.
      */
     public static void sendData(OutputStream out, byte[] data) throws IOException {
         out.write(int32ToByteArray(data.length));
         out.write(data);
         out.flush();
     }
     
     /**
      * Reads data written by {@link #sendData(OutputStream, byte[])}.
      */
     public static byte[] receiveData(InputStream in) throws IOException {
         // The DataInputStream is only used to block until all 4 length bytes have arrived.
         byte[] length = new byte[4];
         new DataInputStream(in).readFully(length);
         int size = byteArrayToInt32(length);
         // A negative length can only come from a high first byte; it is rejected before any
         // buffer is sized.
         if (size < 0) {
             throw new IOException("Invalid data length: " + size);
         }
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         // The chunk is capped at 8192 bytes, so a large announced size is not allocated up front.
         // A size of 0 skips the loop and returns an empty array.
         byte[] chunk = new byte[Math.min(size, 8192)];
         int remaining = size;
         while (remaining > 0) {
             // read may return fewer bytes than asked for, so the loop keeps reading until the
             // announced size is reached.
             int count = in.read(chunk, 0, Math.min(remaining, chunk.length));
             if (count < 0) {
                 throw new EOFException("Unexpected end of stream, " + remaining + " bytes missing");
             }
             buffer.write(chunk, 0, count);
             remaining -= count;
         }
         return buffer.toByteArray();
     }
     
     /**
      * Creates a configuration handler factiory that can access the configurations/configlock entries of 
      * the source server.
      * @param cfgHandlerFactoryManager configuration handler factiory manager to be used for initialization.
      * @param is630
      * @return initialized configuration handler factory.
      */
     public static ConfigurationHandlerFactory getSourceConfigurationFactory(ConfigurationHandlerFactoryManager cfgHandlerFactoryManager, boolean is630) {
         ConfigurationHandlerFactory result = null;
         
         try {
        	 result = cfgHandlerFactoryManager.getConfigurationHandlerFactory(srcCMProperties, is630);
         } catch (Exception ex) {
             ex.printStackTrace();
             result = null;
         }
         
         return result;
     }
     
     /**
      * Same contract as the source variant, but this one reads targetCMProperties.
      */
     public static ConfigurationHandlerFactory getTargetConfigurationFactory(ConfigurationHandlerFactoryManager cfgHandlerFactoryManager, boolean is630) {
         ConfigurationHandlerFactory result = null;
         
         try {
        	 result = cfgHandlerFactoryManager.getConfigurationHandlerFactory(targetCMProperties, is630);
         } catch (Exception ex) {
             ex.printStackTrace();
             result = null;
         }
         
         return result;
     }
     
     public static Properties srcCMProperties;
     public static Properties targetCMProperties;
     
     public static StandardControllersFactory getStandardFactory(EngineDataMigrationController standardDataController,
         EngineCfgMigrationController standardCfgController,
         DelegationMigrationController standardDelegationController) {
         
         StandardControllersFactory factory = new StandardControllersFactoryImpl(standardDataController, standardCfgController, standardDelegationController);
         return factory;
     }
     
     /**
      * Failures while creating the controller are printed, and the method returns null.
      */
     public static MigrationController getMigrationController(String jarsDir, String className) {
         MigrationControllerFactory mcFactory = new MigrationControllerFactory(jarsDir, className);
         MigrationController result = null;

         try {
        	 result = mcFactory.getController();
         } catch (Exception e) {
        	 e.printStackTrace();
        	 result = null;
         }
         
         return result;
     }
     
     /**
      * Loads the properties of a migration controller from the class loader or, if not found
      * there, from the file system.
      */
     public static Properties getMCProperties(MigrationControllerElement migrationController, ClassLoader currentLoader) {
         Properties mcProps = new Properties();
         String propsPath = migrationController.getPropertiesFilename();
         if(propsPath == null){
             return mcProps;
         }

         InputStream in = currentLoader.getResourceAsStream(propsPath);
         if(in == null){
             //not available as resource, try the file system
             File propsFile = new File(propsPath);
             if(propsFile.exists()){
                 try {
                     mcProps.load(new FileInputStream(propsPath));
                 } catch (Exception e) {
                     logger.errorT("The properties of the migration controller could not be loadded: ", e);
                 }
             }
         } else {
             try {
                 mcProps.load(in);
             } catch (IOException ioe) {
                 logger.errorT("Cannot load the properties:", ioe);
             }
         }
         
         return mcProps;
     }
     
     /**
      * Gets Connection to OpenSQL DB
      * The OpenSQLDataSource class is accessed via reflection.
      *
      * @param dataSourceName
      * @param connectionType
      * @return connection for the database
      */
     public static Connection getOpenSQLDataSource(ReflectionUtils reflectionFacade, String dataSourceName, int connectionType) {
    	 Connection result = null;
         try {
             String openSQLDataSourceName = "com.sap.sql.connect.OpenSQLDataSource";
             Object openSqlObject = reflectionFacade.executeStaticMethod(openSQLDataSourceName, "newInstance", null, null);
             reflectionFacade.executeMethod(openSqlObject ,"setDataSourceName", new Class[]{String.class}, new Object[]{dataSourceName});
             reflectionFacade.executeMethod(openSqlObject ,"setConnectionType", new Class[]{Integer.TYPE}, new Object[]{new Integer(connectionType)});
             Object resultObj = reflectionFacade.executeMethod(openSqlObject , "getConnection", null, null);
             if(resultObj != null){
                 result = (Connection)resultObj;
             }
         } catch (Exception exc) {
             logger.errorT("Cannot get openSQLDataSource:" + exc.getMessage(), exc);
         }
         
         return result;
     }
     
     /**
      * Transforms secure store properties with encoded password into properties containing 
      * clear text password.
      * @param secureProps SecureStore properties containing the key and secure store folders and 
      * the system name.
      * @return The method returns cmConnectionProperties to be used for configuration manager lookup.
      */
     public static Properties convertSecureProperties(ReflectionUtils reflectionFacade, Properties secureProps) {
    	 Properties conversionResult = null;
         try {
        	 Object secStore = getSecureStoreFS(reflectionFacade, secureProps);
        	 conversionResult = getCmConnectionProperties(reflectionFacade, secStore, secureProps);
         } catch (Exception ex) {
             logger.errorT("Can not convert secure properties:" + ex.getMessage(), ex);
             conversionResult = null;
         }
         
         return conversionResult;
     } 
     
     /**
      * Replaces any occurrence of a given string with the specified replacement.
      * @param str      The target string.
      * @param oldSub   The string to replace.
      * @param newSub   The replacing string.
      * @return The target string with replaced occurrences of oldSub.
      */
     public static String replaceString(String str, String oldSub, String newSub) {
         StringBuffer buf = new StringBuffer();
         int index = str.indexOf(oldSub);
         int oldIndex = 0;
         
         while (index >= 0) {
             buf.append(str.substring(oldIndex, index));
             buf.append(newSub);
             oldIndex = index + oldSub.length();
             index = str.indexOf(oldSub, oldIndex);
         }
         
         buf.append(str.substring(oldIndex));
         
         return buf.toString();
     } 
     
     /**
      * Transforms the number parameter into 4 bytes array.
      * @param number number to be transformed.
      * @return 4 bytes array containing the transformed number.
      */
     private static byte[] int32ToByteArray(int number) {
         byte[] result = new byte[4]; 
         
         result[0] = (byte) ((number & ~0xFFFFFF) >>> 24);
         result[1] = (byte) ((number & 0x00FF0000) >>> 16);
         result[2] = (byte) ((number & 0x0000FF00) >>> 8);
         result[3] = (byte) (number & 0x000000FF);
         
         return result;
     }
     
     /**
      * Transforms 4 bytes array into integer.
      * @param array 4 bytes array to be transformed.
      * @return integer corresponding to the argument array.
      */
     private static int byteArrayToInt32(byte[] array) {
         int result = 0; 
         
         // The 0xFF mask stops a negative byte from sign-extending over the bits already shifted
         // in. Example: {0, 0, 1, 44} gives 300.
         for (int i = 0; i < 4; i++) {
             result = result << 8 | (0x000000FF & array[i]); 
         }
         
         return result;
     }
     
     private static Object getSecureStoreFS(ReflectionUtils reflectionFacade, Properties cmProps) throws Exception{
         String secStoreClassName = "com.sap.security.core.server.secstorefs.SecStoreFS";
         // setSID is static and must run before openExistingStore.
         reflectionFacade.executeStaticMethod(secStoreClassName, "setSID", new Class[]{String.class}, new Object[]{cmProps.getProperty("system.name")});
         
         Object secStore = reflectionFacade.initialize(secStoreClassName);
         reflectionFacade.executeMethod(secStore, "setFilenames", new Class[]{String.class, String.class}, new Object[]{cmProps.getProperty("secstorefs.secfile"), cmProps.getProperty("secstorefs.keyfile")});
         reflectionFacade.executeMethod(secStore, "openExistingStore", null, null);
         
         return secStore;
     }
     
    /**
     * Builds the configuration manager connection properties from the given properties
     * and the JDBC pool entry of the secure store.
     */
    private static Properties getCmConnectionProperties(ReflectionUtils reflectionFacade, Object secStore, Properties cmProps) throws Exception {
        Properties cmConnectionProperties = new Properties();
        
        cmConnectionProperties.setProperty("system.name", cmProps.getProperty("system.name")); 
        cmConnectionProperties.setProperty("rdbms.initial_connections", cmProps.getProperty("rdbms.initial_connections")); 
        cmConnectionProperties.setProperty("rdbms.maximum_connections", cmProps.getProperty("rdbms.maximum_connections")); 
        cmConnectionProperties.setProperty("rdbms.driverLocation", cmProps.getProperty("rdbms.driverLocation"));
        
        Properties secStoreProps = (Properties) reflectionFacade.executeMethod(secStore, "getStringPairs", null, null);
        // Example: system name "ABC" gives the entry "jdbc/pool/ABC". If that entry is absent, the
        // StringBuffer constructor throws.
        String connectionName = "jdbc/pool/" + cmProps.getProperty("system.name");
        StringBuffer poolProperty = new StringBuffer(secStoreProps.getProperty(connectionName));

        // Each call removes one "key=value&" entry from the front; the last entry may lack the
        // closing '&'.
        while (poolProperty.length() > 0) {
            extractConnectivityProps(poolProperty, cmConnectionProperties);
        }
        
		return cmConnectionProperties;
	}

	/**
     * Extracts properties required for database connections from security store
     * properties.
     * @param poolPropertyBuffer buffer containing the pool property to be parsed.
     * @param props set of properties to add required database properties to.
     */
    private static void extractConnectivityProps(StringBuffer poolPropertyBuffer, Properties props) throws Exception{
        int separIndex = 0; 
        String poolProperty = poolPropertyBuffer.toString();

        do {
            // The search starts at separIndex+1, so index 0 is never taken, and a '&' preceded by
            // a backslash is skipped.
            separIndex = poolProperty.indexOf("&", separIndex+1); 
            if (separIndex == -1) {
                // The last entry ends with the property.
                separIndex = poolProperty.length();
                break;
            }
        } while (poolProperty.charAt(separIndex-1) == '\\');

        // The consumed entry and its '&' are removed before parsing, so the next call starts at
        // the following entry.
        poolPropertyBuffer.delete(0, separIndex + 1);
        
        poolProperty = poolProperty.substring(0, separIndex);
        // The split is at the first '=', so an '=' inside the value needs no escape for parsing.
        // Example: "Url=jdbc:x\=1&" stores rdbms.url = "jdbc:x=1".
        separIndex = poolProperty.indexOf('=');
        
        String key = getPoolPropetyName(poolProperty.substring(0, separIndex));
        String value = poolProperty.substring(separIndex+1);
        
        // These four replacements undo the secure store's escapes for '=', '?', '&' and the
        // backslash.
        value = replaceString(value, "\\=", "=");
        value = replaceString(value, "\\?", "?");
        value = replaceString(value, "\\&", "&");
        value = replaceString(value, "\\\\", "\\");
        
        props.put(key, value);
    }
    
    /**
     * Maps a pool property name to the corresponding connection property name.
     */
    private static String getPoolPropetyName(String key) {
        if ("jdbc://Driver?ClassName".equals(key)) {
            return "rdbms.driver.name";
        }
        else if ("Url".equals(key)) {
            return "rdbms.url";
        }
        else if ("User".equals(key)) {
            return "rdbms.user";
        }
        else if ("Password".equals(key)) {
            return "rdbms.password";
        }
        // Every unknown name maps to "", so all such entries share one key and the last one wins.
        return "";
    }
    
}
