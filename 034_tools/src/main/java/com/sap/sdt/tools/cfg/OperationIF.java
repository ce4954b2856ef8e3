package com.sap.sdt.tools.cfg;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.misc.PrintableIF;

/**
 * Interface definition of an operation.
 * 
 */
public interface OperationIF extends LoggingEnabledIF, PrintableIF {

    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/OperationIF.java#1 $";
    
    // --- query methods
    
    /**
     * Get type of operation.
     * 
     * @return type of operation
     */
    public String getType();
    
    /**
     * Get ID of operation.
     * 
     * @return ID of operation
     */
    public String getId();
    
    /**
     * Get descriptive text for operation.
     * 
     * @return description of operation
     */
    public String getDescription();

    /**
     * Check, if given task type is allowed for operation.
     * 
     * @param taskType task type to be checked
     * @return <b>true</b> if the given task type is applicable for the operation, or
     *         <b>false</b> otherwise
     */
    public boolean isTaskTypeAllowed(String taskType);
    
    /**
     * Check, if operation is abstract. 
     * 
     * @return <b>true</b>, if the operation is abstract, <b>false</b> if not 
     */
    public boolean isAbstract();
    
    // --- operation execution

    /**
     * Execute operation.
     *         
     * @throws OperationException thrown in case of an error
     */ 
    public void execute() throws OperationException;
}
