package com.sap.sdt.j710.cfgeditor;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameAlreadyExistsException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.sdt.j2ee.tools.cfgeditor.AbstractCfgEditor;
import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorException;
import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorProperties;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Uses the Configuration classes to read and modify the configurations.
 */
public class CfgEditor710 extends AbstractCfgEditor {
//----------------Constants------------------------
    /**
     * RCS ID
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cfgeditor/CfgEditor710.java#1 $";
    
//-------------Constructor-------------
    /**
     * Constructor
     * @param cep - The CfgEditor properties
     */
    public CfgEditor710(CfgEditorProperties cep) {
        super(cep);
    }

//--------Helper methods----------------
    /**
     * Get the config handler.
     * 
     * @return ConfigurationHandler
     * @throws CfgEditorException - when problems occur
     */
    protected ConfigurationHandler getCfgHandler() throws CfgEditorException {
        trc.entering(this.getClass(), "getCfgHandler");
        try {
            // CfgHandlerFactory builds the handler once and then keeps returning that same
            // instance, so every method here works on one shared handler.
            ConfigurationHandler ch = CfgHandlerFactory.getCfgHandler(getSapSystemName(),
                                                                   getSecStoreFileLocation(),
                                                                   getSecStoreKeyLocation(),
                                                                   getSecStoreLibDir(),
                                                                   getDbDriverClasspath());
            trc.exiting(this.getClass());
            return ch;
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_001, ce);
            trc.throwing(this.getClass(), cee);
            throw cee;
        }
    }

    /**
     * Gets all properties in a configuration.
     * 
     * @param cfgPath - the absolute path of the configuration
     * @return Properties - the properties in the configuration
     * @throws CfgEditorException - if problems are met
     */
    public Properties getProperties(String cfgPath) throws CfgEditorException {
        trc.entering(this.getClass(), "getProperties");
        // The handler is obtained outside the try, so a failure here propagates before anything is
        // opened and the finally block is not reached.
        ConfigurationHandler cfgHandler = getCfgHandler();
        Properties props = new Properties();
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_002, cfgPath);
            // shouldExist is true, so a missing configuration raises NameNotFoundException and is
            // reported as CFG_EDITOR_710_003 instead of being created.
            Configuration cfg = openConfiguration(cfgHandler, cfgPath, true, true);
            props = cfg.getPropertySheetInterface().getProperties();
        } catch (ConfigurationException ce) {
             trc.catching(this.getClass(), ce);
             CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_003, ce, new String[] {cfgPath});
             trc.throwing(this.getClass(), cee);
             throw cee;
        } finally {
             // Runs on both the success and the error path; closeConfigurations never throws, so
             // it cannot replace the exception being rethrown.
             closeConfigurations(cfgHandler);
        }
        trc.exiting(this.getClass());
        return props;
    }
    
    /**
     * Get configuration entry.
     * @param parentPath - the path of the configuration containing the entry
     * @param configEntryName - the configuration entry name
     * @return the configuration entry as Object
     * @throws CfgEditorException - if error occurs
     */
    public Object getConfigEntry(String parentPath, String configEntryName) throws CfgEditorException {
        trc.entering(this.getClass(), "getConfigEntry");
        ConfigurationHandler cfgHandler = getCfgHandler();
        Object configEntryValue = null;
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_004, configEntryName, parentPath);
            // Same rule as in getProperties: a missing parent configuration is reported as
            // CFG_EDITOR_710_005, not created.
            Configuration cfg = openConfiguration(cfgHandler, parentPath, true, true);
            configEntryValue =  cfg.getConfigEntry(configEntryName);
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_005, ce, new String[] {configEntryName, parentPath});
            trc.throwing(this.getClass(), cee);
            throw cee;
        } finally {
            closeConfigurations(cfgHandler);
        } 
        trc.exiting(this.getClass());
        return configEntryValue;
    }
    
    /**
     * Sets the properties in a configuration.
     * 
     * @param cfgPath - the absolute path of the configuration
     * @param props - the properties
     * @throws CfgEditorException - if problems are met
     */
    public void setProperties(String cfgPath, Properties props) throws CfgEditorException {
        trc.entering(this.getClass(), "setProperties");
        // Null secure properties means only the plain pass in the private setProperties runs.
        setProperties(cfgPath, props, null);
        trc.exiting(this.getClass());
    }

    /**
     * Sets the properties in a configuration.
     * 
     * @param cfgPath - the absolute path of the configuration
     * @param props - the properties
     * @param secProps - the secure properties
     * @throws CfgEditorException - if problems are met
     */
    public void setProperties(String cfgPath, Properties props, Properties secProps) throws CfgEditorException {
        trc.entering(this.getClass(), "setProperties");
        ConfigurationHandler cfgHandler = getCfgHandler();
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_006, cfgPath);
            // shouldExist is false with write access, so a missing configuration is first created
            // as a property sheet (the four-argument overload passes isPropertySheet true).
            Configuration cfg = openConfiguration(cfgHandler, cfgPath, false, false);
            
            // With null or empty maps nothing is written, but the configuration is still opened,
            // created if missing, and committed.
            setProperties(cfg, props, secProps);
            // Commit comes only after every entry is written; if a write throws, the commit is
            // skipped.
            cfgHandler.commit();
        } catch (ConfigurationException ce) {
             trc.catching(this.getClass(), ce);
             CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_007, ce, new String[] {cfgPath});
             trc.throwing(this.getClass(), cee);
             throw cee;
        } finally {
             closeConfigurations(cfgHandler);
        }
        trc.exiting(this.getClass());
    }
    
    /**
     * Set config entry.
     * @param parentPath - the parent path of the configuration parent
     * @param configEntryName - the configuration entry name
     * @param configEntryValue - the configuration entry value
     * @throws CfgEditorException - if error occurs
     */
    public void setConfigEntry(String parentPath, String configEntryName, Object configEntryValue) throws CfgEditorException {
        trc.entering(this.getClass(), "setConfigEntry");
        ConfigurationHandler cfgHandler = getCfgHandler();
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_008, configEntryName, parentPath);
            // isPropertySheet is false, so a configuration created here is of the plain kind
            // rather than a property sheet.
            Configuration cfg = openConfiguration(cfgHandler, parentPath, false, false, false); 
            cfg.modifyConfigEntry(configEntryName, configEntryValue, true);
            cfgHandler.commit();
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_009, ce, new String[] {configEntryName, parentPath});
            trc.throwing(this.getClass(), cee);
            throw cee;
        } finally {
            closeConfigurations(cfgHandler);
        }
        trc.exiting(this.getClass());
    }
    
    public boolean configurationExists(String cfgPath) throws CfgEditorException {
        trc.entering(this.getClass(), "configurationExists");
        ConfigurationHandler cfgHandler = getCfgHandler();
        boolean found = false;
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_010, cfgPath);
            // Opened only to test for presence; the finally block closes it again.
            openConfiguration(cfgHandler, cfgPath, true, true);
            found = true;
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            // Only NameNotFoundException means absent; any other failure is raised as
            // CFG_EDITOR_710_011 rather than returned as false.
            if (!(ce instanceof NameNotFoundException)) {
                CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_011, ce, new String[] {cfgPath});
                trc.throwing(this.getClass(), cee);
                throw cee;
            }
            found = false;
        } finally {
            // This closes every configuration on the shared handler, so a caller must not hold an
            // open configuration across a call to this method.
            closeConfigurations(cfgHandler);
        }
        trc.exiting(this.getClass());
        return found;
    }
    
    public boolean deleteConfiguration(String parentPath, String cfgName) throws CfgEditorException {
        trc.entering(this.getClass(), "deleteConfiguration");
        ConfigurationHandler cfgHandler = getCfgHandler();
        Configuration cfg = null;
        // The check runs before the parent is opened because configurationExists closes all
        // configurations on the shared handler. A missing child is not an error: it is traced and
        // false is returned.
        if(!configurationExists(parentPath + "/" + cfgName)) {
            trc.warning(this.getClass(), CfgEditorTraceIF.TRC_CFG_EDITOR_710_001, parentPath, cfgName);
            trc.exiting(this.getClass());
            return false;
        }
        try {
            trc.info(this.getClass(), CfgEditorTraceIF.TRC_CFG_EDITOR_710_002, parentPath, cfgName);
            // Opened writable and must exist. This try has no finally, so the handler is closed
            // here before rethrowing.
            cfg = openConfiguration(cfgHandler, parentPath, true, false);
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            closeConfigurations(cfgHandler);
            CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_012, ce, new String[] {parentPath});
            trc.throwing(this.getClass(), cee);
            throw cee;
        }
        try {
            getLogger().info(this.getClass(), MsgIdConstants.CFG_EDITOR_710_013, parentPath + "/" + cfgName);
            cfg.deleteSubConfigurations(new String[] { cfgName });
            cfgHandler.commit();
        } catch (ConfigurationException ce) {
            trc.catching(this.getClass(), ce);
            CfgEditorException cee = new CfgEditorException(MsgIdConstants.CFG_EDITOR_710_014, ce, new String[] {cfgName, parentPath});
            trc.throwing(this.getClass(), cee);
            throw cee;
        } finally {
            closeConfigurations(cfgHandler);
        }
        trc.exiting(this.getClass());
        return true;
    }
    
    /**
     * This method opens the configuration specified by the path <code>path</code>.
     * If the configuration is not found and it does not have to exist, it will be created.
     * @param cfgHandler - The <code>ConfigurationHandler</code> 
     * @param path - The path to the <code>Configuration</code>, which should be open
     * @param shouldExist - this argument tells if an exception should be thrown when the configuration does not exist.
     * 
     *                  if it is true and the configuration does not exist a <code>ConfigurationException</code>
     *                  will be thrown
     * 
     *                  if it's false and the configuration does not exist, the configuration will be created
     * @param readOnly - must be True for getter operations, must be False for setter operations, this is used to open
     *                  the <code>Configuration</code> in read only or read/write mode.
     * @return A com.sap.engine.frame.core.configuration.Configuration
     * 
     * @throws <code>ConfigurationException</code> when shouldExist is set to true and the configuration does not exist.
     *         <code>CfgEditorException</code> when other problems occurs.
     */
    protected Configuration openConfiguration(ConfigurationHandler cfgHandler, String path, boolean shouldExist, boolean readOnly) 
    throws ConfigurationException, CfgEditorException {
        return openConfiguration(cfgHandler, path, shouldExist, readOnly, true);   
    }
    
    /**
     * Opens path read-only (access 0) or writable (access 1). Only NameNotFoundException is
     * handled: it is rethrown when shouldExist is true, otherwise the configuration is created
     * with the kind given by isPropertySheet. Any other ConfigurationException propagates. A
     * created configuration comes back writable whatever readOnly says; the callers here that pass
     * shouldExist false also pass readOnly false.
     */
    protected Configuration openConfiguration(ConfigurationHandler cfgHandler, String path, boolean shouldExist, boolean readOnly,
            boolean isPropertySheet)
    throws ConfigurationException, CfgEditorException {
        trc.entering(this.getClass(), "openConfiguration");
        Configuration cfg = null;
        // read-only or writable access
        int access = readOnly ? 0 : 1;
        try {
            cfg = cfgHandler.openConfiguration(path, access);
        } catch (NameNotFoundException nnfe) {
            trc.catching(this.getClass(), nnfe);
            if (shouldExist) {
                trc.throwing(this.getClass(), nnfe);
                throw nnfe;
            } else {
                trc.info(this.getClass(), CfgEditorTraceIF.TRC_CFG_EDITOR_710_003, path);
                cfg = this.createConfiguration(cfgHandler, path, isPropertySheet);
            }
       }
       trc.exiting(this.getClass());
       return cfg;    
    }

    /**
     * Closes all opened configurations. If exception occurs, it will be logged as error.
     */
    protected void closeConfigurations(ConfigurationHandler cfgHandler) {
        trc.entering(this.getClass(), "closeConfigurations");
        // A null handler is a no-op. Close errors are traced, not thrown, so this can run in
        // finally blocks without replacing the exception in flight.
        if (cfgHandler != null) {
            try {
                cfgHandler.closeAllConfigurations();
            } catch (ConfigurationException ce) {
                trc.catching(this.getClass(), ce);
                trc.error(this.getClass(), new CfgEditorException(CfgEditorTraceIF.TRC_CFG_EDITOR_710_004, ce));
            }
        }
        trc.exiting(this.getClass());
    }
    
    /**
     * Creates the configuration at the path and any missing ancestors, recursively. Only the leaf
     * gets the requested kind; ancestors are created with isPropertySheet false, and a path
     * without "/" becomes a root configuration. Example: for "a/b/c" with nothing existing, root
     * "a" is created, then "b" under it as a plain configuration, then "c" with the requested
     * kind. An existing path is opened writable instead.
     */
    protected Configuration createConfiguration(ConfigurationHandler handler, String configurationPath,
            boolean isPropertySheet) throws ConfigurationException, CfgEditorException {

        // Each existence check closes all configurations on the handler, so every check here comes
        // before the configuration it guards is opened.
        if (!configurationExists(configurationPath)) {

            // The last "/" splits name from parent: "a/b/c" gives parent "a/b" and name "c".
            int sepIndex = configurationPath.lastIndexOf("/");

            if (sepIndex == -1) {
                // root configuration
                return handler.createRootConfiguration(configurationPath);
            }

            String configurationName = configurationPath.substring(sepIndex + 1);
            String configurationParent = configurationPath.substring(0, sepIndex);

            // check if parent exists before creating the child
            if (configurationExists(configurationParent)) {
                Configuration parent = openConfiguration(handler, configurationParent, true, false);

                return parent.createSubConfiguration(configurationName, isPropertySheet ? 1 : 0);
            } else {
                // create the parent before creating the child
                Configuration parent = createConfiguration(handler, configurationParent, false);
                return parent.createSubConfiguration(configurationName, isPropertySheet ? 1 : 0);
            }
        } else {
            // configuration exists
            return openConfiguration(handler, configurationPath, true, false);
        }
    }
    
    /**
     * Writes plain entries first, then secure ones. A new entry gets the value as both its default
     * and its current value; an existing name only gets setValue, so its other attributes stay as
     * they were. A key present in both maps is created in the plain pass, so the secure pass only
     * overwrites its value. Keys must be Strings or the cast throws ClassCastException.
     */
    private void setProperties(Configuration cfg, Properties props, Properties secProperties) throws ConfigurationException {
        PropertySheet sheet = cfg.getPropertySheetInterface();
        Enumeration keys = null;
        String key = "";
        String value = "";
        if (props != null && props.size() > 0) {
            keys = props.keys();
            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = props.getProperty(key);
                try {
                    sheet.createPropertyEntry(key, value, value);
                } catch (NameAlreadyExistsException naee) {
                    sheet.getPropertyEntry(key).setValue(value);
                }
            }
        }
        if (secProperties != null && secProperties.size() > 0) {
            keys = secProperties.keys();
            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();
                value = secProperties.getProperty(key);
                try {
                    // Secure entries use the four-argument form with flag 1; the plain pass above
                    // uses the three-argument form.
                    sheet.createPropertyEntry(key, value, value, 1);
                } catch (NameAlreadyExistsException naee) {
                    sheet.getPropertyEntry(key).setValue(value);
                }
            }
        }
    }
}
