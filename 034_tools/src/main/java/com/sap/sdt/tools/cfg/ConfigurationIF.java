package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.misc.PrintableIF;

/**
 * Interface definition of a configuration.
 * <p>
 * Every configuration has a set of tasks and optionally a description. 
 * </p>
 * 
 */
public interface ConfigurationIF extends LoggingEnabledIF, PrintableIF {
    
    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/ConfigurationIF.java#1 $";
    
    /**
     * Get name.
     * 
     * @return name of configuration
     */
    public String getName();
    
    /**
     * Get OS code.
     * 
     * @return OS code of configuration (may be <b>null</b>, in which case it is independent
     *         of OS)
     */
    public OSCode getOSCode();
    
    /**
    * Get DB code.
    * 
    * @return DB code of configuration (may be <b>null</b>, in which case it is independent
    *         of DB)
    */
    public DBCode getDBCode();
    
    /**
    * Get ER code.
    * 
    * @return ER code of configuration (may be <b>null</b>, in which case it is independent
    *         of ER code)
    */
    public ERCode getErCode();
    
    /**
     * Get description.
     * 
     * @return description of configuration
     */
    public String getDescription();
    
    /**
     * Get all tasks of configuration.
     * 
     * @return all tasks of configuration
     */
    public TaskIF[] getTasks(); 
    
    /**
     * Get task with given name.
     * 
     * @param name Name of task to be retrieved
     * @return task with given name or <b>null</b> in case the given name is
     *         not known
     */
    public TaskIF getTask(String name);
}
