package com.sap.sdt.tools.main;

import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.util.List;

/**
 * Some common settings of a command-line client.
 * 
 *
 */
public interface CommonSettingsIF {
    
    /**
     * In AbstractSettings, setTraceLevel sets the level and the trace flag together, and
     * getAddConfiguration returns the live list.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/main/CommonSettingsIF.java#1 $";
    
    /**
     * Initialized by e.g. {@link AbstractSettings#setProgName(String)}
     * @return name of the running program
     */
    String getProgName();
    
    /**
     * @return whether tracing is turned on (see {@link #getTraceLevel()})
     */
    boolean isTraceOn();
    
    /**
     * @return the trace-level or null if {@link #isTraceOn()} returns false
     */
    String getTraceLevel();
    
    /**
     * @return the file-system
     */
    MinimalFileSystemIF getMinimalFileSystem();
    
    /**
     * @return the name of the properties file given on command-line
     */
    String getPropertiesFile();

    /**
     * @return list of additional config-dirs configured by command-line
     */
    List getAddConfiguration();
}
