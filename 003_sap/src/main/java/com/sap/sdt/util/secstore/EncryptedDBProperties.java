/*
 * Loads a flat key-value snapshot of a configuration tree through classes loaded at runtime and
 * holds it in memory behind EncryptedPropertiesIF. The public constructors build a class loader
 * from three sources: the config tool's lib jars, the JDBC driver jars named in the tool's
 * config.properties (optionally copied to a temporary directory first), and every file under the
 * security library directory. retrieveProperties then starts a configuration manager by
 * reflection, reads the main path and any optional paths, and shuts the manager down. Nested
 * entries are flattened recursively into slash-separated keys, and the main path prefix is
 * replaced by "SDT".
 */
package com.sap.sdt.util.secstore;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.FileCopy;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Reads properties from the configuration with the configuration access interfaces.
 */
public class EncryptedDBProperties implements EncryptedPropertiesIF {

    /**
     * Entry-name suffix that trimConfigPath strips, together with the separator before it, so such
     * an entry is keyed by its parent path.
     */
    private static final String ENTRY_NAME_TEXT = "#text";

    /**
     * Replaces the configPath prefix of keys, so entries under the main path read as "SDT/...".
     */
    private static final String LOCAL_PATH_START = "SDT";
    
    protected static final String PROXY_CONFIG_PATH = "WebServicesAddOn/HTTPProxy";
    
    /**
     * In-memory snapshot read by all accessors; refresh replaces it with a new object.
     */
    protected Properties prop;
    
    private File configToolDir;
    
    private File securityLibDir;
    
    private File tempJarDir;
    
    protected String configPath;
    
    /**
     * Paths read after configPath into the same result; a failure on any of them is only traced.
     */
    protected String[] optionalPaths;
    
    public EncryptedDBProperties(String configPath, File configToolDir, File securityLibDir)
        throws ConfigurationManagerException,
               SDTFileNotFoundException,
               FileIOException {
        this(configPath, new String[0], configToolDir, securityLibDir, (File) null);
    }
    
    public EncryptedDBProperties(String configPath, String[] optionalPaths, File configToolDir, File securityLibDir)
        throws ConfigurationManagerException,
               SDTFileNotFoundException,
               FileIOException {
        this(configPath, optionalPaths, configToolDir, securityLibDir, (File) null);
    }

    public EncryptedDBProperties(String configPath, String[] optionalPaths, File configToolDir, File securityLibDir,
        File tempJarDir)
        throws ConfigurationManagerException,
               SDTFileNotFoundException,
               FileIOException {
        this.configPath = configPath;
        this.optionalPaths = optionalPaths;
        this.configToolDir = configToolDir;
        this.securityLibDir = securityLibDir;
        this.tempJarDir = tempJarDir;
        
        // Builds the class loader first, because retrieveProperties loads the configuration
        // classes through it.
        prop = retrieveProperties(getClassLoader());
    }
    
    /**
     * Skips the class loader and the initial read, so prop, configToolDir, securityLibDir and
     * tempJarDir stay null until a subclass sets what it needs.
     */
    protected EncryptedDBProperties(String configPath, String[] optionalPaths)
        throws ConfigurationManagerException {
        this.configPath = configPath;
        this.optionalPaths = optionalPaths;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#addProperty(java.lang.String, java.lang.String)
     */
    public void addProperty(String key, String value) 
            throws PropertyExistsAlreadyException, SecureStoreException {
        
        // Works on the in-memory snapshot only; nothing in this class writes changes back to the
        // configuration.
        if (prop.containsKey(key)) {
            throw new PropertyExistsAlreadyException(key);
        }
        prop.setProperty(key, value);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#updateProperty(java.lang.String, java.lang.String)
     */
    public void updateProperty(String key, String value) 
            throws NoSuchPropertyException, SecureStoreException {
        
        if (prop.containsKey(key)) {
            prop.setProperty(key, value);
        } else {
            throw new NoSuchPropertyException(key);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#removeProperty(java.lang.String)
     */
    public void removeProperty(String key) throws NoSuchPropertyException, SecureStoreException {
        
        if (prop.containsKey(key)) {
            prop.remove(key);
        } else {
            throw new NoSuchPropertyException(key);
        }
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#refresh()
     */
    public void refresh() throws SecureStoreException {
        try {
            // Rebuilds the class loader and rereads every path, so local changes made with add,
            // update, remove or set are lost.
            prop = retrieveProperties(getClassLoader());
        } catch (DiagException ex) {
            throw new SecureStoreException(ex);
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#getProperty(java.lang.String)
     */
    public String getProperty(String key) throws NoSuchPropertyException, SecureStoreException {
        if (prop.containsKey(key)) {
            return prop.getProperty(key);
        } else {
            throw new NoSuchPropertyException(key);
        }
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#setProperty(java.lang.String, java.lang.String)
     */
    public void setProperty(String key, String value) throws SecureStoreException {
        // Unlike addProperty and updateProperty, this overwrites or creates without checking.
        prop.setProperty(key, value);
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.util.secstore.EncryptedPropertiesIF#propertyNames()
     */
    public Enumeration propertyNames() throws SecureStoreException {
        // Enumerates the snapshot's keys, including the rewritten "SDT/..." forms.
        return prop.keys();
    }
    
    private void readConfiguration(Object cfgHandler, String cfgPath, Properties result)
        throws SecurityException, NoSuchFieldException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, ConfigurationManagerException {

        // The open mode is the value of the handler's public READ_ACCESS field. The field's
        // declared type is also the parameter type used for the openConfiguration lookup, so a
        // primitive type still matches.
        Field field = cfgHandler.getClass().getField("READ_ACCESS");
        Method method = cfgHandler.getClass().getMethod("openConfiguration",
            cfgPath.getClass(), field.getType());
        Object cfg = method.invoke(cfgHandler, cfgPath, field.get(cfgHandler));
        
        // Entries are merged into result, so a key from a later path overwrites the same key from
        // an earlier one.
        retrieveConfigurationEntries(cfg, result); 
        
        // Runs only after the entries were read; if reading throws, this call is skipped.
        method = cfgHandler.getClass().getMethod("closeAllConfigurations", NO_CLASSES);
        method.invoke(cfgHandler, NO_OBJECTS);
    }

    private File getConfigToolPropFile() {
        return new File(configToolDir, "config.properties");
    }
    
    /**
     * Supplies rdbms.driverLocation to getClassLoader; any IOException is reported together with
     * the file it concerns.
     */
    private Properties getConfigToolProperties() throws FileIOException {
        File propFile = getConfigToolPropFile();
        try {
            Properties prop = new Properties();
            InputStream in = new FileInputStream(propFile);
            prop.load(in);
            in.close();
            return prop;
        } catch (IOException e) {
            throw new FileIOException(e, propFile);
        }
    }
    
    /**
     * Order of additions: the config tool's lib directory, then the JDBC drivers, then the
     * security library files. A missing lib directory, driver file, temporary directory or
     * security directory throws SDTFileNotFoundException.
     */
    private ClassLoader getClassLoader() throws SDTFileNotFoundException, FileIOException {
        
        File libDir = new File(configToolDir, "lib");
        if (!libDir.exists()) {
            throw new SDTFileNotFoundException(libDir);
        }
        // Only the direct children of lib are taken, unlike the recursive walk used for
        // securityLibDir.
        File[] jarFiles = libDir.listFiles();
        FileClassLoader cl = new FileClassLoader(jarFiles);
        
        String driverFiles = getConfigToolProperties().getProperty("rdbms.driverLocation");
        List<File> jdbcJarFiles = getJdbcJarFiles(driverFiles);
        if (tempJarDir == null) {
            cl.addFiles(jdbcJarFiles);
        } else {
            // load the JDBC drivers from copies in the temporary directory
            if (!tempJarDir.exists()) {
                // mkdirs may fail without throwing, so existence is checked again below.
                tempJarDir.mkdirs();
            }
            if (!tempJarDir.exists()) {
                throw new SDTFileNotFoundException(tempJarDir);
            }
            cl.addFiles(copyJdbcJarFiles(jdbcJarFiles, tempJarDir));
        }

        if (!securityLibDir.exists()) {
            throw new SDTFileNotFoundException(securityLibDir);
        }
        cl.addFiles(getAllFiles(securityLibDir));
        
        return cl;
    }
    
    /**
     * Recursive walk that returns plain files only; directories are descended into and not added
     * themselves.
     */
    private List<File> getAllFiles(File dir) {
        List<File> list = new ArrayList<File>();
        File[] entries = dir.listFiles();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].isDirectory()) {
                list.addAll(getAllFiles(entries[i]));
            } else {
                list.add(entries[i]);
            }
        }
        return list;
    }
    
    private List<File> getJdbcJarFiles(String driverFiles) throws SDTFileNotFoundException {
        
        List<File> list = new ArrayList<File>();
        // rdbms.driverLocation is split on the platform path separator, for example "a.jar:b.jar"
        // gives two entries on Unix. Each entry must exist or the whole call fails.
        StringTokenizer tok = new StringTokenizer(driverFiles, File.pathSeparator);
        while (tok.hasMoreTokens()) {
            String driverPath = tok.nextToken();
            File driverFile = new File(driverPath);
            if (!driverFile.exists()) {
                throw new SDTFileNotFoundException(driverFile);
            }
            list.add(driverFile);
        }
        return list;
    }
    
    private List<File> copyJdbcJarFiles(List<File> fromFiles, File toDir) throws FileIOException {
        List<File> toFiles = new ArrayList<File>();
        File toFile = null;
        try {
            for (File fromFile : fromFiles) {
                // Copies are named by file name alone, so two drivers with the same name map to
                // one target, and the first copy is kept.
                toFile = new File(toDir, fromFile.getName());
                toFiles.add(toFile);
                // An existing copy is reused without comparing it to its source.
                if (!toFile.exists()) {
                    FileCopy copy = new FileCopy(toFile);
                    copy.create(fromFile);
                }
            }
            return toFiles;
        } catch (IOException e) {
            throw new FileIOException(e, toFile);
        }
    }
    
    /**
     * Empty argument arrays for the reflective no-argument lookups and calls used throughout.
     */
    protected static final Class[] NO_CLASSES = new Class[0];
    protected static final Object[] NO_OBJECTS= new Object[0];
    
    private Properties retrieveProperties(ClassLoader cl) throws ConfigurationManagerException {
        Object cfgManager = null;
        try {
            Properties result = new Properties();
            // The bootstrap class is constructed from the absolute path of the same
            // config.properties that supplied the driver location.
            String propPath = getConfigToolPropFile().getAbsolutePath(); 
            Class clazz = cl.loadClass(
                "com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl");
            Constructor constructor = clazz.getConstructor(propPath.getClass());
            cfgManager = constructor.newInstance(new Object[] {propPath});

            Method method = cfgManager.getClass().getMethod("getConfigurationHandler", NO_CLASSES);
            Object cfgHandler = method.invoke(cfgManager, NO_OBJECTS);
            // A failure on the main path aborts the whole read, unlike the optional paths below.
            readConfiguration(cfgHandler, configPath, result);
            for (int i = 0; i < optionalPaths.length; i++) {
                try {
                    readConfiguration(cfgHandler, optionalPaths[i], result);
                } catch (Exception e) {
                    TracerAdmin.getTracer().error(getClass(), "Error reading optional configuration at path " + optionalPaths[i], e);    
                }
            }
            return result;
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside the reflective call, so the cause is reported
            // rather than the wrapper.
            throw new ConfigurationManagerException(configPath, new JavaException(e.getTargetException()));
        } catch (Exception e) {
            throw new ConfigurationManagerException(configPath, new JavaException(e));
        } finally {
            // Shutdown is attempted whenever the manager was constructed, on success or failure;
            // any Throwable from it is only traced, so it cannot hide the result or the original
            // exception.
            if (cfgManager != null) {
                try {
                    Method method = cfgManager.getClass().getMethod("shutdown", NO_CLASSES);
                    method.invoke(cfgManager, NO_OBJECTS);
                } catch (Throwable e) {
                    TracerAdmin.getTracer().error(getClass(), new JavaException(e));
                }
            }
        }
    }
    
    /**
     * Flattens one configuration node into result, then recurses into its subconfigurations. Keys
     * are the node path, a slash and the entry name, passed through trimConfigPath.
     */
    protected void retrieveConfigurationEntries(Object cfg, Properties result)
        throws ConfigurationManagerException {
        
        try {
            Method method = cfg.getClass().getMethod("getAllConfigEntryNames", NO_CLASSES);
            String[] entryNames = (String[]) method.invoke(cfg, NO_OBJECTS);
            String path = "";
            method = cfg.getClass().getMethod("getPath", NO_CLASSES);
            // The trailing slash makes path + name a full key; the property sheet branch removes
            // it again to key the node itself.
            path = (String) method.invoke(cfg, NO_OBJECTS) + "/";
            method = cfg.getClass().getMethod("getConfigurationType");
            Integer type = (Integer) method.invoke(cfg);
            // Type 1 is handled as a property sheet and its sub configurations are not visited.
            // Any other type takes the entry-and-recurse branch.
            if (type.intValue() == 1) { // property sheet configuration
                method = cfg.getClass().getMethod("getPropertySheetInterface");
                Object prop = method.invoke(cfg);
                method = prop.getClass().getMethod("getProperties");
                Properties props = (Properties) method.invoke(prop);
                for (Iterator<Object> it = props.keySet().iterator(); it.hasNext(); ) { 
                    String key = (String) it.next();
                    String value = props.getProperty(key);
                    result.put(trimConfigPath(path + key), value);
                    // Also maps the sheet's own path to the value, so with several properties that
                    // key holds the value of whichever was iterated last.
                    result.put(trimConfigPath(path.substring(0, path.length() - 1)), value);
                }
            } else {
                for (int i = 0; i < entryNames.length; i++) {
                    method = cfg.getClass().getMethod("getConfigEntry", entryNames[i].getClass());
                    Object value = method.invoke(cfg, entryNames[i]);
                    // Only String, Integer and Boolean values are kept, as text such as "42" or
                    // "true"; entries of any other type are skipped.
                    if (value instanceof String) {
                        result.setProperty(trimConfigPath(path + entryNames[i]), (String) value);
                    } else if (value instanceof Integer) {
                        Integer intValue = (Integer) value; 
                        result.setProperty(trimConfigPath(path + entryNames[i]), String.valueOf(intValue));
                    } else if (value instanceof Boolean) {
                        Boolean bool = (Boolean) value;
                        result.setProperty(trimConfigPath(path + entryNames[i]), bool.booleanValue() ? "true" : "false");
                    }
                }
                method = cfg.getClass().getMethod("getAllSubConfigurationNames", NO_CLASSES);
                String[] subConfigNames = (String[]) method.invoke(cfg, NO_OBJECTS);
                for (int i = 0; i < subConfigNames.length; i++) {
                    method = cfg.getClass().getMethod("getSubConfiguration", subConfigNames[i].getClass());
                    Object subCfg = method.invoke(cfg, subConfigNames[i]);
                    // Depth-first recursion; sub-nodes share result, so a later node overwrites an
                    // equal key.
                    retrieveConfigurationEntries(subCfg, result);
                }
            }
        } catch (InvocationTargetException e) {
            throw new ConfigurationManagerException(configPath, new JavaException(e.getTargetException()));
        } catch (Exception e) {
            throw new ConfigurationManagerException(configPath, new JavaException(e));
        }
    }
    
    /**
     * Example with configPath "SDT": "SDT/a/#text" ends with "#text", so six characters are cut,
     * giving "SDT/a"; it starts with "SDT", so the result becomes "SDT" + "/a". A path outside
     * configPath keeps its full form.
     */
    private String trimConfigPath(String path) {
        String result = path;
        if (result != null) {
            // Cuts the suffix plus one more character, the slash that precedes it.
            if (result.endsWith(ENTRY_NAME_TEXT)) {
                result = result.substring(0, result.length() - ENTRY_NAME_TEXT.length() - 1);
            }
            if (result.startsWith(configPath)) {
                result = LOCAL_PATH_START + result.substring(configPath.length());
            }     
        }
        return result;
    }
    
    /** 
     * For testing, please modify directory paths in the main method
     */
    public static void main(String[] args) throws Exception {
        
        File configToolDir = new File("d:/usr/sap/F11/J40/j2ee/configtool");
        File securityLibDir = new File("d:/usr/sap/F11/SYS/global/security/lib");
        
        // Reads the main path "SDT" plus two optional paths and uses a temporary directory for the
        // driver copies, so a failing optional path is only traced.
        EncryptedDBProperties prop =
            new EncryptedDBProperties("SDT", new String[]{PROXY_CONFIG_PATH, "non_existing_path"},
                configToolDir, securityLibDir, new File ("D:/usr/sap/F11/SYS/global/SDT/tmp/JDBC"));
        
        // Each key is read back through getProperty, so every printed key is one present in the
        // snapshot.
        Enumeration it = prop.propertyNames();
        while (it.hasMoreElements()) { 
            String key = it.nextElement().toString();
            System.out.println(key + " = " +  prop.getProperty(key));
        }
    }
}
