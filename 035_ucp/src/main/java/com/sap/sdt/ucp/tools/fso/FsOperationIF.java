package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.tools.param.ParameterErrors;
import com.sap.sdt.util.parse.MacroProviderIF;

/**
 * Interface for FileSystemOperation implementations. 
 */
public interface FsOperationIF extends LoggingEnabledIF {
    
    /**
     * Interface constants are implicitly static and final; implementing classes that declare their
     * own RCSINFO, such as FsOperationDelete, hide this one.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationIF.java#1 $"; //$NON-NLS-1$

    /**
     * Executes the operation.
     * 
     * @throws FsoExecutionException if an Exception occurred  
     *  
     */
    public void execute() throws FsoExecutionException;
    
    /**
     * Executes the operation.
     * 
     * @param isRepeat
     *                Flag showing explicitly, if this operation is executed the
     *                first time (false), or the second time after a process
     *                restart (true).
     * @throws FsoExecutionException
     *                 if an Exception occurred
     *  
     */
    public void execute(boolean isRepeat) throws FsoExecutionException ;
    
    /**
     * Validates the input parameters
     * 
     * @param errors Object collecting errors occurred during validation of 
     * the given parameters.
     */
    public void validate(ParameterErrors errors);
    
    
    /**
     * @return Name of the operation 
     */ 
    public String getOperationName();
    
    /**
     * Set the macrohandler object, that should resolve macros.
     */
    public void setMacroHandler(MacroProviderIF macroHandler);


}
