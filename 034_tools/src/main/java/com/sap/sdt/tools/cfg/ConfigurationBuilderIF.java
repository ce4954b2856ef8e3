package com.sap.sdt.tools.cfg;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;
import java.util.Set;

/**
 * Interface definition of a configuration builder.
 * 
 */
public interface ConfigurationBuilderIF extends LoggingEnabledIF {

    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/ConfigurationBuilderIF.java#1 $";
    
    // --- Query methods
    
    /**
     * Get version supported by builder (higher configuration file versions
     * are not supported by the builder).
     * 
     * @return version supported
     */
    public VersionIF getVersion();
    
    /**
     * Get task builder for tasks of configurations.
     * 
     * @return task builder
     */
    public TaskBuilderIF getTaskBuilder();
        
    // --- Configuration building methods
    
    /**
     * Build global configuration.
     * <p>
     * This method includes the following steps:
     * <ul>
     * <li>build all configurations relevant for a given OS and DB:
     *     <ul>
     *     <li>read base configuration</li>
     *     <li>optionally read OS and DB specific configurations</li>
     *     <li>building of all these configurations
     *     </ul></li>
     * <li>merge all operations of configurations (except base configuration) into 
     *     corresponding tasks of base configuration</li>
     * </ul>
     * </p>
     * This method is supposed to be used to build a global configuration applicable for a
     * given OS and DB. It includes handling of "local" configurations.
     * 
     * @param inputFile Name of input configuration file 
     *                          (specifications of local configurations are derived from this name)
     * @param macroProvider Macro provider
     * @param os            OS code of machine SDT is running on
     * @param db            DB code of DB instance SDT is working with
     * @param info          Map for shared information between tasks
     * @return global configuration (can be used to retrieve all relevant 
     *         tasks)
     * @throws BuildException thrown in case of an error
     */
    public ConfigurationIF buildGlobalConfiguration(SdtFile inputFile,
                                                    MacroProviderIF macroProvider,
                                                    OSCode os, DBCode db, Map info) 
        throws BuildException;
    
    /**
     * Build global configuration.
     * <p>
     * This method includes the following steps:
     * <ul>
     * <li>build all configurations relevant for a given OS, DB and ER code:
     *     <ul>
     *     <li>read base configuration</li>
     *     <li>optionally read OS, DB and ER specific configurations</li>
     *     <li>building of all these configurations
     *     </ul></li>
     * <li>merge all operations of configurations (except base configuration) into 
     *     corresponding tasks of base configuration</li>
     * </ul>
     * </p>
     * This method is supposed to be used to build a global configuration applicable for a
     * given OS and DB. It includes handling of "local" configurations.
     * 
     * @param inputFile Name of input configuration file 
     *                          (specifications of local configurations are derived from this name)
     * @param macroProvider Macro provider
     * @param os            OS code of machine SDT is running on
     * @param db            DB code of DB instance SDT is working with
     * @param erCode        ER code of DB instance SDT is working with
     * @param info          Map for shared information between tasks
     * @return global configuration (can be used to retrieve all relevant 
     *         tasks)
     * @throws BuildException thrown in case of an error
     */
    public ConfigurationIF buildGlobalConfiguration(SdtFile inputFile,
                                                    MacroProviderIF macroProvider,
                                                    OSCode os, DBCode db, ERCode erCode,
                                                    Map info)
        throws BuildException;
    
    /**
     * Build a local configuration.
     * <p>
     * This method is used to build local configurations to be merged into global configuration.
     * </p>
     * 
     * @param inputFile Name of input configuration file 
     * @param macroProvider Macro provider
     * @param info          Map for shared information between tasks
     * @return local configuration (only contains tasks defined in this configuration file)
     * @throws BuildException thrown in case of an error
     */
    public ConfigurationIF buildConfiguration(SdtFile inputFile, MacroProviderIF macroProvider, Map info)
    		throws BuildException;
    
    /**
     * Export configuration data to XML DOM stream.
     * <p>
     * This method creates an in-memory XML tree representation
     * of a configuration file.
     * </p>
     * 
     * @param tasks set of task data maps (each with task name, task type and task data)
     * @param name configuration name
     * @param version configuration version
     * @param description configuration description (may be <b>null</b>)
     * @param packageName name of required package (may be <b>null</b>)
     * @param osCode OS code (may be <b>null</b>)
     * @param dbCode DB code (may be <b>null</b>)
     * @param erCode ER code (may be <b>null</b>)
     * @return XML representation of configuration file
     * @throws BuildException thrown in case of an error
     */
    public XMLElementIF exportXML(Set tasks, String name, String version, String description, String packageName, 
                                  String osCode, String dbCode, String erCode) 
       throws BuildException;
    
    /**
     * Build configuration from in-memory XML tree representation.
     * <p>
     * This method is the same as ConfigurationBuilderIF#buildConfiguration(SdtFile, MacroProviderIF, Map)
     * but accepts an XML tree representation rather than a file.
     * </p>
     * 
     * @param elem XML tree representation to be used to build configuration
     * @param macroHandler Macro handler for configuration
     * @param info         Map for shared information between tasks   
     * @return local configuration (only contains tasks defined in this configuration)
     * @throws BuildException thrown in case of an error
     */
    public ConfigurationIF buildConfiguration(XMLElementIF elem, MacroProviderIF macroHandler, Map info) throws BuildException;
     
}
