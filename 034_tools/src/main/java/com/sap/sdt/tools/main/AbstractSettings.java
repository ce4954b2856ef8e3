/*
 * Holds the settings of a command-line program that come from its options: trace level, properties
 * file name and loaded properties, extra config directories, batch and accessible flags, plus the
 * file system. Callers pass a list of OptionIF objects to setOptions or setPropertiesOption, and
 * each named option is routed through setOneOption to a protected setter that subclasses can
 * override. The root directory is not stored here; it goes to the abstract setRootDir. Option
 * names that match none of the known ones are ignored without error.
 */
package com.sap.sdt.tools.main;

import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public abstract class AbstractSettings implements CommonSettingsIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/main/AbstractSettings.java#1 $";

    /**
     * The option name for the trace level.
     */
    public final static String TRACELEVEL_OPT     = "tracelevel";
    /**
     * Option names are compared case-sensitively with String.equals in setOneOption; for batch and
     * accessible only the presence of the option counts, and its value is ignored.
     */
    private final static String ROOT_DIR_OPT  = "rootdir";
    private final static String CONFIG_OPT        = "config";
    private final static String PROPERTIES_OPT    = "properties";
    private final static String BATCHMODE_OPT     = "batch";

    /**
     * The option name for the Accessible Mode.
     */
    private final static String ACCESSIBLE_OPT = "accessible";
    
    /**
     * Global static pointer to the Settings object.		
     */
    public static AbstractSettings global = null;
    
    protected String progName;

    /**
     * Set only by setTraceLevel, so it becomes true whenever a tracelevel option is seen, even
     * when its value is null.
     */
    private boolean isTraceOn = false;
    private String globalTraceLevel = null;
    private String propFileName = null;
    private boolean batchMode = false;
    private boolean accessibleMode = false;
    
    /**
     * Gains one entry per config option, in the order given, and duplicates are kept;
     * getAddConfiguration returns this same list object, not a copy.
     */
    private List addConfiguration = new ArrayList(); // additional config-dirs 
    /**
     * Stays null until one of the setProperties methods runs; storing a file name through
     * setPropertiesFile does not load anything into it.
     */
    private Properties prop = null; // variable-name/value-pairs

    protected MinimalFileSystemIF minimalFileSystem;


    protected AbstractSettings(final String progName) {
        setProgName(progName);
    }

    /**
     * Walks the list exactly as setOptions does, skipping null entries and entries without a name;
     * a null list throws on iterator().
     */
    public void setPropertiesOption(final List optList) {

        OptionIF opt = null;
        String name = null;

        Iterator it = optList.iterator();
        while(it.hasNext()) {
            opt = (OptionIF)it.next();
            if(opt == null)
                continue;
            name = opt.getName();
            if(name == null) 
                continue;
            setOneOption(name, opt.getValue());
        }
	}

    /**
     * Applies the options in list order, so a later option with the same name overwrites an
     * earlier one, except config, which accumulates.
     */
    public void setOptions(final List optList) {

        OptionIF opt = null;
        String name = null;

        Iterator it = optList.iterator();
        while(it.hasNext()) {
            opt = (OptionIF)it.next();
            if(opt == null)
                continue;
            name = opt.getName();
            if(name == null) 
                continue;
            setOneOption(name, opt.getValue());
        }
	}
	
	
	/**
	 * Dispatches on the exact option name; for example, name "tracelevel" with value "3" calls
	 * setTraceLevel("3"), which also turns tracing on. name must not be null, and both callers
	 * above filter null names out.
	 */
	protected void setOneOption(final String name, final String value) {

        if (name.equals(ROOT_DIR_OPT)) 
            setRootDir(value);

        else if (name.equals(TRACELEVEL_OPT)) 
            setTraceLevel(value);

        else if (name.equals(PROPERTIES_OPT)) 
            setPropertiesFile(value);

        else if (name.equals(CONFIG_OPT)) 
            // Add an extra config-directory to the file-system:
            setAddConfigurationOption(value);

        else if (name.equals(BATCHMODE_OPT))
            setBatchMode(true);

        else if (name.equals(ACCESSIBLE_OPT))
            setAccessibleMode(true);
	}

    public final String getProgName() {
        return progName;
    }

    /**
     * Because this method is final, the constructor's call to it can never run overriding subclass
     * code.
     */
    public final void setProgName(final String progName) {
        this.progName = progName;
    }

    /**
     * @param rootDir
     */
     protected abstract void setRootDir(String rootDir);
    /**
     * @return the isTraceOn
     */
    public final boolean isTraceOn() {
        return isTraceOn;
    }

    /**
     * @return the globalTraceLevel
     */
    public final String getTraceLevel() {
        return globalTraceLevel;
    }

    /**
     * @param levelStr
     */
    protected void setTraceLevel(String levelStr) {
        globalTraceLevel = levelStr;
        // Tracing counts as on even when levelStr is null, so getTraceLevel can return null while
        // isTraceOn returns true.
        isTraceOn = true;
    }
    
    /**
     * @return the propFileName
     */
    public final String getPropertiesFile() {
        return propFileName;
    }
    
    /**
     * @param propFileName
     */
    protected void setPropertiesFile(String propFileName) {
        this.propFileName = propFileName;
    }
    
    /**
     * @param value
     */
    protected void setAddConfigurationOption(String value) {
        addConfiguration.add(value);
    }

    /**
     * @return list of additional config-dirs configured by command-line
     */
    public List getAddConfiguration() {
        return addConfiguration;
    }
    
    /**
     * Reads the property file and calls {@link AbstractSettings#setProperties(Properties)}.
     * @param propFile
     * @throws IOException
     */
    public final void setProperties(final File propFile) throws IOException {
        // The stream is closed by try-with-resources even if load throws, and an IOException
        // leaves the previously set properties in place.
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(propFile)) {
            properties.load(in);
        }
        // Goes through the overridable setter, so the loaded set replaces earlier properties
        // instead of being merged with them.
        setProperties(properties);
    }
    
    /**
     * @return the properties
     */
    public final Properties getProperties() {
        return prop;
    }
        
    /**
     * @param prop
     */
    protected void setProperties(Properties prop) {
        this.prop = prop;
    }
    
    /**
     * Null until setMinimalFileSystem is called, because no option sets it.
     */
    public MinimalFileSystemIF getMinimalFileSystem() {
        return minimalFileSystem;
    }
    
    public void setMinimalFileSystem(MinimalFileSystemIF minimalFileSystem) {
        this.minimalFileSystem = minimalFileSystem;
    }
    
    public boolean isBatchMode() {
        return batchMode;
    }
    
    /**
     * The batch option can only switch this on; this public setter is the only way to turn it off
     * again.
     */
    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }
    
    /**
     * Sets the Accessible Mode.
     * 
     * @param accessibleMode true when in accessible mode
     */
    public void setAccessibleMode(boolean accessibleMode) {
    	this.accessibleMode = accessibleMode;
    }
    
    /**
     * Returns mode.
     * 
     * @return true when in accessible mode
     */
    public boolean isAccessibleMode() {
    	return accessibleMode;
    }
}
