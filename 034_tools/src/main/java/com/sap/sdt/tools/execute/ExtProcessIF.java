package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.execute.result.ResultProcessingException;
import com.sap.sdt.tools.param.ParameterErrors;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Interface for external processes.
 * 
 */
public interface ExtProcessIF extends LoggingEnabledIF {

	/**
	 * Attribute RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/ExtProcessIF.java#1 $";
	
	/**
	 * Starts the external process.
	 * 
     * @throws ExtProcessExecutionException if the execution failed
     * @throws ResultProcessingException if a Fatal error
     *  occurred during the processing of the result
     */
    public void execute()
    	throws ExtProcessExecutionException, ResultProcessingException;

    /**
     * Starts the external process.
     * 
     * @param repeat gives information whether the
     *   execution is to be repeated
     *   
     * @throws ExtProcessExecutionException if the execution failed
     * @throws ResultProcessingException if a Fatal error
     *  occurred during the processing of the result
     */
    public void execute(boolean repeat) 
    	throws ExtProcessExecutionException, ResultProcessingException;
    
    /**
     * Validation of the variables/attributes of the ext process.
     * 
     * @param parameterErrors a container of the variable validation errors
     */   
    public void validate(ParameterErrors parameterErrors);	
	
    /**
     * Gets the type of external process.
     * 
     * @return process type of external process
     */	
	public String getProcessType();	
	
	/**
	 * Gets the name of external process.
	 * 
	 * @return name of external process 	 
	 */	
	public String getName();
	
	/**
	 * Gets the logfile of standard output stream of a process.
	 * 
	 * @return 
	 * 		The filepath of the logfile
	 */ 
	public String getStdout();
	
}
