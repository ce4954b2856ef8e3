package com.sap.sdt.jmt.util;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.localization.LocalizableTextFormatter;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Singleton helper for opening and copying configurations. Opened configurations are cached per
 * handler, then per access and path, until closeAllConfigurations drops that handler's entries.
 */
public class CfgUtilsImpl implements CfgUtils {

    public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/util/CfgUtilsImpl.java#1 $"; 

    private static final String PERSISTENT_CFG = "cluster_data/server/persistent";
    private static final String OFFLINE_VERSION = "offlineVer";

    /**
     * Singleton
     */
    private static CfgUtils impl=null;       

    /**
     * Constructs a CfgUtils object. To be used internally by
     * singleton instance.
     */
    private CfgUtilsImpl(Category cat, Location loc) {
        this.cat = cat;
        this.loc = loc;
        this.accessor = new UtilResourceAccessor();
    }

    /**
     * Opens an existing configuration. If "createNonExisting" is true, will return the 
     * configuration created. If "createNonExisting" is false and the configuration
     * doesn't exist the function will return null.
     */
    public Configuration openConfiguration(  ConfigurationHandler cm,
                                                    String path,
                                                    boolean createNonExisting,
                                                    int access)
                                                   throws ConfigurationException {
        
        // Configurations are cached per access, so a write request never gets one opened for
        // reading.
        if (configs.get(cm) == null) {
            configs.put(cm, new Hashtable());
        }

        Configuration result = (Configuration)((Hashtable)configs.get(cm)).get(access + path);

        if (result != null) {
            return result;
        }

        try{
            //try to open the configuration
            try {
                // A failed open is only logged. The null result then falls through to resolving
                // the path through its parent.
                result = cm.openConfiguration(path, access);
            } catch (ConfigurationException e) {

                // Write exception to log 
                LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, e);
            }

            if (result == null) { 
                //resolve the path
                int index = path.lastIndexOf('/');
                // A path without '/' is a root name. It is created only when createNonExisting is
                // set, otherwise null is returned.
                if (index  < 0) {

                    if (createNonExisting) {
                        //create the configuration
                        result = cm.createRootConfiguration(path);
                    }
                } else {
            
                    //split the path
                    String parentPath = path.substring(0,index);
                    // For "a/b/c" this opens "a/b" (recursively "a" first), then takes "c" under
                    // it. A null parent makes getSubConfiguration return null.
                    String childName = path.substring(index+1);

                    //open the parent configuration
                    Configuration parent = openConfiguration( cm,
                                                                parentPath,
                                                                createNonExisting,
                                                                access);
                    //open child configuration
                    result = getSubConfiguration(parent,childName,createNonExisting);
                }
            }
        } finally {

            // Only non-null results are cached, so a missing path is looked up again on the next
            // call.
            if (result != null) {
                ((Hashtable)configs.get(cm)).put(access + path,result);
            }
        }

        return result;
    }
    
    /*open root configuration */
    public Configuration openRootConfiguration(ConfigurationHandler cm,
                                                String name,
                                                boolean createNonExisting,
                                                int access)
                                    throws ConfigurationException {

        if (configs.get(cm) == null) {
            configs.put(cm, new Hashtable());
        }
        
        // Shares the cache with openConfiguration, so a name opened either way with the same
        // access is found by the other.
        Configuration result = (Configuration)((Hashtable)configs.get(cm)).get(access + name);
        
        if (result != null){
            return result;
        }

        try {

            try {
                // Only NameNotFoundException is logged here. Other ConfigurationExceptions reach
                // the caller after the finally block runs.
                result = cm.openConfiguration(name, access);
            } catch (NameNotFoundException ex) {

                // Write exception to log 
                LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
            }
            
            if (result == null) {
                
                if (createNonExisting) {
                    result = cm.createRootConfiguration(name);
                }
            } 
        } finally {

            if (result != null) {
                ((Hashtable)configs.get(cm)).put(access + name,result);
            }
        }

        return result;
    }
    
    /* open sub configuration */
    public Configuration getSubConfiguration ( Configuration config,
                                                String name,
                                                boolean createNonExisting)
                                    throws ConfigurationException {
        Configuration result = null;
        // A null parent gives null instead of an exception, so a failed parent lookup cascades as
        // null.
        if (config != null ) {
            
            try {
                result = config.getSubConfiguration(name);
            } catch (NameNotFoundException ex) {

                // Write exception to log 
                LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
            }

            if (result == null) {

                if (createNonExisting) {
                    // The name may contain '/'. Each level is fetched or created in turn.
                    result = createSubConfiguration(name, config);                }
            }
        }
        
        return result;
    }
    
    /* commit changes */
    public void commit(ConfigurationHandler cm) throws ConfigurationException {
        cm.commit();
    }

    /* rollback changes */
    public void rollback(ConfigurationHandler cm, Category cat, Location loc) {

        try {
            // Failures are logged with the caller's category and location, not rethrown.
            cm.rollback();
        } catch(ConfigurationException ex) {

            // Write exception to log 
            LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
        }
    }

    /* closes all configurations */
    public void closeAllConfigurations(ConfigurationHandler cm, Category cat, Location loc) {
        
        // Drops the cached configurations of this handler first, so later opens ask the handler
        // again.
        if (configs.get(cm) != null) {
            configs.remove(cm);
        }
        
        try {
            cm.closeAllConfigurations();
        } catch (ConfigurationException ex) {

            // Write exception to log 
            LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ex);
        }
    }
	
    /* copies config and file entries */
    public void copyAllEntries(Configuration oldConfig,Configuration newConfig)
        throws ConfigurationException {
		
        // Defaults are overwrite and create, with no exclude, rename or change, and no clearing of
        // the target.
        copyAllEntries( oldConfig,
                            newConfig,
                            null,
                            null,
                            null,
                            true,
                            true,
                            false,
                            false);
    }

    /* copies config and file entries with parameters */
    public void copyAllEntries(Configuration oldConfig, 
                                Configuration newConfig,
                                Set excludeList,
                                Map renameMap,
                                Map changeMap,
                                boolean overwriteExisting,
                                boolean createNonExisting,
                                boolean changedOnly,
                                boolean clearTarget)
        throws ConfigurationException {

        // Config entries are copied before files. Both use the same exclude set and rename map,
        // while changeMap applies to config entries only.
        copyConfigEntries(oldConfig,
                                newConfig,
                                excludeList,
                                renameMap,
                                changeMap,
                                overwriteExisting,
                                createNonExisting,
                                changedOnly,
                                clearTarget);

        copyFileEntries(oldConfig,
                                newConfig,
                                excludeList,
                                renameMap,
                                overwriteExisting,
                                createNonExisting,
                                changedOnly,
                                clearTarget);
	}

    /* copy all config key entries and values from old configuration to new one */
    public void copyConfigEntries(Configuration oldConfig, Configuration newConfig) 
                                        throws ConfigurationException {

        copyConfigEntries(oldConfig,
                                newConfig,
                                null,
                                null,
                                null,
                                true,
                                true,
                                false,
                                false);
    }

    /* copy all config key entries and values from old configuration to new one with parameter */
    public void copyConfigEntries(Configuration oldConfig, Configuration newConfig, Set excludeList, 
                                            Map renameMap, Map changeMap, boolean overwriteExisting,boolean createNonExisting, 
                                                boolean changedOnly, boolean clearTarget) 
                                                                            throws ConfigurationException {
        if (oldConfig == null || newConfig == null) {

            if (loc != null) {
                loc.warningT(  "Cannot copy config entries. Some of the "+
                                "configurations are null: oldConfig "+oldConfig+
                                ", newConfig "+newConfig);
                
            } else {
                loc.warningT("location is null...");
            }

            return;
        }

        //delete all entries in the new configuration
        if (clearTarget) {
            // With clearTarget the target keeps only what is copied from the source.
            newConfig.deleteAllConfigEntries();
        }
        
        //get all names
        String[] names = oldConfig.getAllConfigEntryNames();

        //there are not entries
        if (names ==  null) {
            return;
        }

        //copy the values
        for (int i=0; i<names.length; i++) {

            String name = names[i];
            // Exclude, rename and change lookups try getPath() + "/" + name first, then the bare
            // name. A full-path key wins over a bare-name key for the same entry.
            String path = oldConfig.getPath()+"/"+name;

            //if this entry should not be copied, then skip it
            if (excludeList !=  null) {
                    
                if ( (excludeList.contains(path)) || 
                                        excludeList.contains(name)) {
                    continue;
                }
            }

            //is there a new name, than get the new name
            String newName = name;
            if (renameMap != null) {
                    
                if (renameMap.containsKey(path)) {

                    newName = (String)renameMap.get(path);
                } else if(renameMap.containsKey(name)) {

                    newName = (String)renameMap.get(name);
                }
            }

            //is there a changed value, than get the new value
            Object value = oldConfig.getConfigEntry(name);
            Object newValue = value;
            if (changeMap != null) {
                
                if (changeMap.containsKey(path)) {

                    newValue = changeMap.get(path);
                } else if(changeMap.containsKey(name)) {

                    newValue = changeMap.get(name);
                }
            }	

            // Check if is set New Node Id
            if (newValue.equals("##CLUSTER_NODE_ID##")) {
                int oldId = ((Integer) value).intValue();
                int newId = SFUtilsImpl.getImpl().getMapping(oldId);
                newValue = new Integer(newId);
            }

            //if it is already exists copy it only if overwriteExisting is set to true
            if (newConfig.existsConfigEntry(newName)) {
                    
                if (overwriteExisting) {
                    logInfo("id_013", new Object[] { newName });
                    newConfig.modifyConfigEntry(newName, newValue,false);
                } 

                //if doesn't exists copy it if createNonExisting is set to true
            } else {
                    
                if (createNonExisting) {
                    logInfo("id_014", new Object[] { newName });
                    newConfig.addConfigEntry(newName, newValue);
                } 
            }
        }
    }

    /* copy file entries from old configuration to new one */     
    public void copyFileEntries(Configuration oldConfig, Configuration newConfig) 
                                            throws ConfigurationException {
        
        copyFileEntries(oldConfig,
                            newConfig,
                            null,
                            null,
                            true,
                            true,
                            false,
                            false);
    }
    
    /* copy file entries from old configuration to new one with parameters */
    public void copyFileEntries(Configuration oldConfig, 
                                    Configuration newConfig,
                                    Set excludeList,
                                    Map renameMap,
                                    boolean overwriteExisting,
                                    boolean createNonExisting,
                                    boolean changedOnly,
                                    boolean clearTarget)
        throws ConfigurationException {

        if (clearTarget) {
            // With clearTarget the target keeps only the files copied from the source.
            newConfig.deleteAllFiles();
        }
        //get all names
        String[] names = oldConfig.getAllFileEntryNames();

        //there are not entries
        if(names ==  null) {
            return;
        }
        
        //copy the files
        for (int i=0; i<names.length; i++) {

            String name = names[i];
            // Exclude and rename lookups work as for config entries: full path first, then bare
            // name.
            String path = oldConfig.getPath() + "/"+name;

            //if this file should not be copied then skip it
            if (excludeList !=  null) {

                if ((excludeList.contains(path)) || 
                    excludeList.contains(name)) {
                    continue;
                }
            }

            //is there a new name, then get the new name
            String newName = name;
            if (renameMap != null) {
                    
                if (renameMap.containsKey(path)) {

                    newName = (String)renameMap.get(path);
                } else if(renameMap.containsKey(name)){

                    newName = (String)renameMap.get(name);
                }
            }

            //get the input stream
            InputStream stream = oldConfig.getFile(name);
            
            //if file exists update it only if overwriteExisting is set to true
            if (newConfig.existsFile(newName)) {
                
                if (overwriteExisting) {
                    logInfo("id_015", new Object[] { newName });
                    newConfig.updateFileAsStream(newName, stream,false);
                } 

                //add it only if createNonExisting is true
            } else {
                
                if (createNonExisting) {
                    logInfo("id_016", new Object[] { newName });
                    newConfig.addFileAsStream(newName, stream);
                }
            }
        }
    }

    /* copy old configuration to a new one and overwrite it if it is already exists */
    public void copyConfiguration(Configuration oldConfig, Configuration newConfig) 
                                                        throws ConfigurationException  {
        
        // Defaults are a recursive copy that overwrites and creates, with no exclude, rename or
        // change, and no clearing of the target.
        copyConfiguration(oldConfig,
                                newConfig,
                                null,
                                null,
                                null,
                                true,
                                true,
                                false,
                                false,
                                true);
    }

    /* copy old configuration to a new one with parameters */
    public void copyConfiguration(Configuration oldConfig, 
                                            Configuration newConfig, 
                                            Set excludeList,
                                            Map renameMap,
                                            Map changeMap,
                                            boolean overwriteExisting,
                                            boolean createNonExisting,
                                            boolean changedOnly,
                                            boolean clearTarget,
                                            boolean recursive) 
                                        throws ConfigurationException {
		
        if (oldConfig == null || newConfig == null) {

            // Write error to log
            loc.warningT("Cannot copy configuration, old configuration - "+oldConfig + ", new configuration - " + newConfig);
            cat.warningT(loc, "Cannot copy configuration, old configuration - "+oldConfig + ", new configuration - " + newConfig);

            return;
        }

        //in case of PropertySheetConfiguarion (type 1) do special copy 
        if (oldConfig.getMetaData().getConfigurationType() == 1) {

            logInfo("id_008", new String[] { oldConfig.getPath() });
            copyPropertySheetConfiguration(oldConfig,newConfig,changedOnly, true);
            
            return;
        }

        //copy entries from old configuration to the new one
        copyAllEntries(oldConfig,
                            newConfig,
                            excludeList,
                            renameMap,
                            changeMap,
                            overwriteExisting,
                            createNonExisting,
                            changedOnly,
                            clearTarget);

        //copy subconfiugration only if it is recursive
        if (!recursive) {
            // A non-recursive copy stops after the entries and files of this level.
            return;
        }
        
        //delete the subconfigurations
        if (clearTarget) {            
            // Cleared subconfigurations come back only when createNonExisting is set, since none
            // exist in the target any more.
            newConfig.deleteAllSubConfigurations();
        }
        
        //get the subconfigurations' names
        String[] names = oldConfig.getAllSubConfigurationNames();

        //there are not sub configurations
        if (names ==  null) {
            return;
        }

        //copy the subconfigurations
        for (int i=0; i<names.length; i++) {

            Configuration oldSubConfig, newSubConfig;
            
            String name = names[i];
            oldSubConfig = oldConfig.getSubConfiguration(name);
            // Subconfigurations are matched against their own getPath(), not against the parent
            // path plus the name.
            String path = oldSubConfig.getPath();

            //if this configuration should not be copied then skip it
            if (excludeList !=  null) {
                                                    
                if ((excludeList.contains(path)) || excludeList.contains(name)) {
                    continue;
                }
            }

            //is there a new name, then get the new name
            String newName = name;
            if (renameMap != null) {

                if (renameMap.containsKey(path)) {
                        
                    newName = (String)renameMap.get(path);
                } else if (renameMap.containsKey(name)) {

                    newName = (String)renameMap.get(name);
                }
            }
            
            //get the new configuration
            newSubConfig = null;

            //get the subconfiguration if it already exists and overwriteExisting is true
            if (newConfig.existsSubConfiguration(newName)) {

                // An existing target branch is descended into only with overwriteExisting.
                // Otherwise the whole branch, including its children, is skipped.
                if (overwriteExisting) {
                    newSubConfig = newConfig.getSubConfiguration(newName);
                } else {
                    continue;
                }
                
            } else {
            
                if (createNonExisting) {

                    if (oldSubConfig.getMetaData().getConfigurationType() == 1) {
                        //keep the property sheet type (1) for the new sub configuration
                        newSubConfig = newConfig.createSubConfiguration(newName,1);
                    } else {
                                                
                        newSubConfig = newConfig.createSubConfiguration(newName);
                    }
                    
                } else {
                    continue;
                }
            }

            //copy the configuration
            copyConfiguration( oldSubConfig,
                                newSubConfig,
                                excludeList,
                                renameMap,
                                changeMap,
                                overwriteExisting,
                                createNonExisting,
                                changedOnly,
                                clearTarget,
                                recursive);
        }
    }    

    /* copy PropertySheetConfiguration */
    public void copyPropertySheetConfiguration(Configuration oldConfig, Configuration newConfig) 
                                                    throws ConfigurationException {

        // By default only entries with a custom value are copied, merged into the target.
        copyPropertySheetConfiguration(oldConfig, newConfig, true, true);
    } 

    /* copy PropertySheetConfiguration with parameters */
    public void copyPropertySheetConfiguration(Configuration oldConfig,
                                                Configuration newConfig,
                                                boolean copyCustomOnly,
                                                boolean merge)
                                          throws ConfigurationException {
        
        PropertySheet oldPropSheet, newPropSheet;
        PropertyEntry currentOld;
        PropertyEntry[] oldPropEntries;

        oldPropSheet = oldConfig.getPropertySheetInterface();
        newPropSheet = newConfig.getPropertySheetInterface();

        logInfo("id_009", new Object[] {
                                        (new Boolean(copyCustomOnly)).toString(),
                                        (new Boolean(merge)).toString() });        
        
        // Without merge the target is wiped and refilled with all source properties. The loop
        // below then applies the selected values on top.
        if (!merge) {
            newPropSheet.deleteAllPropertyEntries();
            newPropSheet.createPropertyEntries(oldPropSheet.getProperties());
        }
        
        oldPropEntries = oldPropSheet.getAllPropertyEntries();
        
        for (int i = 0; i < oldPropEntries.length; i++) {
        
            currentOld = oldPropEntries[i];
            
            // An entry is copied when it has a custom value or when copyCustomOnly is false.
            if (currentOld.getCustom() != null || !copyCustomOnly) {
        
                try {
                    logInfo("id_010", new Object[] { currentOld.getName() });
                    PropertyEntry propertyToBeUpdated = newPropSheet.getPropertyEntry(currentOld.getName());
                    // An existing target entry gets the source's value, not its custom value.
                    propertyToBeUpdated.setValue(currentOld.getValue());
                } catch(NameNotFoundException exc) {
                    logInfo("id_011", new Object[] { currentOld.getName() });
                    String value;
                    // A new entry takes the custom value first, then the value, and else the
                    // entry's own toString.
                    if (currentOld.getCustom() == null) {
                        value = (currentOld.getValue() != null) ? currentOld.getValue().toString()
                                : currentOld.toString();
                    } else {
                        value = currentOld.getCustom().toString();
                    }

                    newPropSheet.createPropertyEntry(currentOld.getName(), value, currentOld.getDescription());
                    // The secure flag is carried over after creation.
                    if (currentOld.isSecure()) {
                        newPropSheet.getPropertyEntry(currentOld.getName()).setSecure(true);
                    }
                }
            }
        }
    } 

    /* gets the instance of this class */
    public static CfgUtils getImpl(Category cat,Location loc) {

        if (impl == null) {
            // Not synchronized. The cat and loc of the first call are kept, and later arguments
            // are ignored.
            impl = new CfgUtilsImpl(cat, loc);
        }

        return impl;
    }

    /**
     * Creates the sub configuration and all it's sub configurations
     */
    private Configuration createSubConfiguration(String name, Configuration config) throws ConfigurationException {
        
        // Walks the '/'-separated tokens, getting or creating each level. Under X, "a/b" yields
        // X/a, then X/a/b. StringTokenizer skips empty tokens, so "a//b" acts as "a/b".
        Configuration temp = config;
        StringTokenizer tokenizer = new StringTokenizer(name, "/");
    
        //while there are more tokens in the name
        while(tokenizer.hasMoreElements()) {
            
            String currentToken = tokenizer.nextToken();
            try{

                //if the sub configuration already exist then get it
                temp = temp.getSubConfiguration(currentToken);
            } catch(NameNotFoundException e) {
                
                try{

                    //if sub configuration doesn't exist then create it
                    temp = temp.createSubConfiguration(currentToken);
                } catch(ConfigurationException ce) {
                    
                    // Write error to log
                    cat.errorT(loc, "Cannot create subconfiguration: " + ce.getMessage());
                    loc.errorT("Cannot create subconfiguration: " + ce.getMessage());
                    throw ce;
                }
            } catch(ConfigurationException ce){
                    // Write error to log
                    cat.errorT(loc, "Configuration exception is thrown: " + ce.getMessage());
                    loc.errorT("Configuration exception is thrown: " + ce.getMessage());
                    throw ce;
            }
        }

        logInfo("id_012", new Object[] { name, config.getPath() });
        return temp;
    }

    /* set the new migration version */
    public void setMigrationVersion(ConfigurationHandler cm, String componentName, int migrationVersion) 
                                                        throws ConfigurationException {
        //take the offline migration version configuration (write access)
        Configuration persistent = this.openConfiguration(cm,PERSISTENT_CFG,false,1);
        //create the component config
        Configuration componentCfg = this.getSubConfiguration(persistent, componentName, true);
        String[] configEntriesNames = componentCfg.getAllConfigEntryNames();
        boolean isCfgEntryPresent = false;
        //there is no existing offline migration version, create it and set the number
        if (configEntriesNames == null) {
            componentCfg.addConfigEntry(OFFLINE_VERSION, new Integer(migrationVersion));
            return;
        }

        //take each token amd find it the token is OFFLINE_VERSION, if it is just modify the number
        for(int i = 0; i < configEntriesNames.length; i++) {
            String entryName = configEntriesNames[i];
            if(entryName.equals(OFFLINE_VERSION)) {
                componentCfg.modifyConfigEntry(OFFLINE_VERSION, new Integer(migrationVersion));
                isCfgEntryPresent = true;
            }
        }

        //offline migration version token is not present, so add it
        if (!isCfgEntryPresent) {
            componentCfg.addConfigEntry(OFFLINE_VERSION, new Integer(migrationVersion));
        }
    }

    /* get the current migration version */
    public int getMigrationVersion(ConfigurationHandler cm, String componentName) 
                                            throws ConfigurationException {
        //take the offline migration version configuration (read access)
        Configuration persistent = this.openConfiguration(cm, PERSISTENT_CFG, false,0);
        // A missing component, no entries or no offlineVer entry all read as version 0.
        boolean isComponentCfgExisting = persistent.existsSubConfiguration(componentName);
        if (!isComponentCfgExisting) {
            return 0;
        }
        //take the component config
        Configuration componentCfg = this.getSubConfiguration(persistent, componentName, false);
        String[] configEntriesNames = componentCfg.getAllConfigEntryNames();
        //there is no existing offline migration version
        if (configEntriesNames == null) {
            return 0;
        }

        //take each token amd find it the token is OFFLINE_VERSION
        for (int i = 0; i < configEntriesNames.length; i++) {
            String entryName = configEntriesNames[i];
            if (entryName.equals(OFFLINE_VERSION)) {
                Object entryValue = componentCfg.getConfigEntry(OFFLINE_VERSION);
                // The stored value must be an Integer, as setMigrationVersion writes it.
                return ((Integer) entryValue).intValue();     
            }
        }
        return 0;
    }

    // ----------Utility Methods for Logging and tracing. ---------- 
    private void logInfo(String message, Object[] params) {
        // Logging is skipped when loc, cat or accessor is null. Message ids such as "id_013" are
        // resolved through the accessor, and params fill the text.
        if(loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter =new LocalizableTextFormatter(accessor, message, params);
            cat.infoT(loc, formatter.toString());
        }
    }    

    private void logInfo(String message) {
        if (loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter = new LocalizableTextFormatter(accessor, message);
            cat.infoT(loc, formatter.toString());
        }
    } 

    private void logError(String message, Object[] params) {
        if(loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter =new LocalizableTextFormatter(accessor, message, params);
            cat.errorT(loc, formatter.toString());
        }
    }

    private void logError(String message) {
        if(loc != null && cat != null && accessor != null) {
            LocalizableTextFormatter formatter =new LocalizableTextFormatter(accessor, message);
            cat.errorT(loc, formatter.toString());
        }
    }    

    // ---------- Members ----------
    private Hashtable configs = new Hashtable();    

    /**
     * Local logging category instance
     */
    private Category cat;

    /**
     * The Location instance to be used by this.
     */
    private Location loc;

    /**
     *  Resource accessor for supportability
     */
    private ResourceAccessor accessor;
}
