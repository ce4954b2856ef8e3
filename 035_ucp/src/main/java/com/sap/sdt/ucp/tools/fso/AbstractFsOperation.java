package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.util.List;

/**
 * The abstract operation class is a abstract class for all file operations to be performed within 
 * UCP. It implements things which can be implemented the same way in all operations 
 * and provides a set of tool methods for derived classes.
 */

public abstract class AbstractFsOperation implements FsOperationIF, FsOperationConstants, MsgIdConstants{
    /** Version information. */
    public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/AbstractFsOperation.java#1 $";

	//***************************************************************************************
	// FIELDS
	//***************************************************************************************
	/** The file set which is used to implement fsoperations to multiple files.*/
	private FileSet fileSet =  null;
	/** Flag indicating if we are just re-running the build process or starting it from the start.*/
	private boolean repeat =  false;
	/** The tracer used for debug messages. */
	protected TracerIF trc = TracerAdmin.getTracer();
	/** Macro procesor in case copy of files is desired which may contain variables which would 
	 *  be resoved during copy. */
	private MacroProviderIF macroHandler =  null;
    /** The logger used for writing log messages. */
    LoggerIF log = new NullLogger();
    
	/**
	 * @see com.sap.sdt.ucp.tools.fso.FsOperationIF#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	public void setLogger(LoggerIF logger) {
		// Affects only this operation. Files made through getSdtFile get whatever logger is passed
		// in there.
		this.log =  logger;
	}

	/**
	 * @see com.sap.sdt.ucp.tools.fso.FsOperationIF#getLogger()
	 */
	public LoggerIF getLogger() {
		return this.log;
	}
	
	/**
	 * If repeat is set true then we first check if target files created by this build step 
	 * already exist and if so this operation is skipped. Used in case we are just re-running 
	 * the build.
	 * @param repeat - we don't have to do build steps which have been successfully performed.
	 */
	public void setRepeat(boolean repeat) {
	    this.repeat =  repeat;
	}
	
	/**
	 * Returns state of flag indicating if operation has been executed in previous run (re-run)
	 * and if target already exists that we do not need to redo.
	 * @return true if operation target already exists.
	 */
	public boolean isRepeat(){
		return this.repeat;
	}

	//OVERWRITTEN METHODS ON CALL FLOW
	//***************************************************************************************
	/**
	 * @see com.sap.sdt.ucp.tools.fso.FsOperationIF#execute()
	 */
	public abstract void execute() throws FsoExecutionException;

	/**
	 * @see com.sap.sdt.ucp.tools.fso.FsOperationIF#execute(boolean)
	 */
	public void execute(boolean isRepeat) throws FsoExecutionException {
	    // The flag is stored before execute() so the subclass sees it. It stays set for any later
	    // plain execute() call.
	    setRepeat(isRepeat);
	    execute();
	}

	/**
	 * The fsoperation exposes the file set's functionality so one does not 
	 * need to know if he is using a fileset or not and has to deal with 
	 * the fileset differently.
	 * @return The set of files logical group used to execute steps on many objects.
	 */
	public FileSet getFileSet() {
		// Created lazily so this never returns null. Callers can test isEmpty() directly, and an
		// operation without a file set gets an empty one.
		if(this.fileSet ==  null) {
			this.fileSet =  new FileSet();
		}
		return this.fileSet;
	}

	/**
	 * @see com.sap.sdt.ucp.tools.fso.FsOperationIF#getOperationName()
	 */
	public abstract String getOperationName();
	
	//CUSTOM METHODS
	//***************************************************************************************
	/**
	 * Test if parameter is present.
	 * @param param - value of the parameter
	 * @return true if the parameter is there.
	 */
	protected boolean present(String param) {
		 // Null and "" both count as absent, so an empty parameter is treated like an unset one.
		 return param != null && param.length() > 0;
	}
	
    /**
     * Helper method to create SdtFiles
     * with a logger always set.
     * @param fileName - the name of the file the SdtFile object should be created for.
     * @param log - the logger we want to set for the SdtFile object.
     * @return the SdtFile object.
     */
    protected SdtFile getSdtFile(String fileName, LoggerIF log) {
        SdtFile sdtFile = new SdtFile(fileName);
        sdtFile.setLogger(log);
        return sdtFile;
    }

	/**
	 * Writes an information message to the log.
	 * @param messageid The message key to fetch the message text.
	 * @param messparams The optional parameters
	 */
	protected void logData(String messageid, String[] messparams) {
		// messageid is a message key, not text, unlike trcInfo and trcDebug, which take English
		// text.
		this.log.info(getClass(), messageid, messparams);		
	}

	/**
	 * Same as logdata we add a tracer's trace info to trace info data into NWDI trace.
	 * @param message - human readable message in English
	 * @param params - array of message parameters.
	 */
	protected void trcInfo(String message, String[] params){
		if (params ==  null) {
			this.trc.info(getClass(), message);
		} else {
			this.trc.info(getClass(), message, params);
		}
	}

	/**
	 * Same as logdata we add a tracer's trace info to trace debug data into NWDI trace.
	 * @param message - human readable message in English
	 * @param params - array of message parameters.
	 */
	protected void trcDebug(String message, String[] params){
		if (params ==  null) {
			this.trc.debug(getClass(), message);
		} else {
			this.trc.debug(getClass(), message, params);
		}
	}
	
	/**
	 * This method generates an FsoExecutionException from a given exception.
	 * A DiagException is kept as the cause and reported with msg.fso.operation.execution.02,
	 * any other exception is reported with msg.fso.operation.execution.01.
	 * @param operationParams - the list of parameters of the failed operation
     * @param exception thrown during operation execution.
	 * @return an FsoExecutionException with all relevant data.
	 */
	protected FsoExecutionException generateFSOExecutionException(String operationParams, Exception exception) {
	    
	    // Parameters are always the operation name, the given parameter string and the cause's
	    // message, e.g. {"Copy", "fromFile: 'a'", message}. The exception must not be null.
	    String[] messageParams =
	        new String[] {getOperationName(), operationParams, exception.getMessage()};

	    FsoExecutionException fsoEx;
	    // Only a DiagException is attached as the cause. Any other exception contributes just its
	    // message.
	    if(exception instanceof DiagException) {
	        fsoEx = new FsoExecutionException("msg.fso.operation.execution.02", messageParams, (DiagException) exception );
	    } else {
	        fsoEx = new FsoExecutionException("msg.fso.operation.execution.01", messageParams );
	    }
	    
	    return fsoEx;
	}

	/**
	 * Return the macro handler used to handle references to variables in XML files 
	 * (defined by ${/namespace/name} ) which we want to be replaced in the output file.
	 * @return the macro handler object.
	 * @see MacroProviderIF for more info about the functionality we have in macro processor.
	 */
	protected MacroProviderIF getMacroHandler() {
		// Null unless setMacroHandler has been called.
		return this.macroHandler;
	}
	
	/**
	 * Set macro handler which handles the replacement of variables in XML files defined by ${/namespace/name}
	 * @param macroHandler - the object processing macros and replacing then with their values.
	 */
    public void setMacroHandler(MacroProviderIF macroHandler) {
        this.macroHandler = macroHandler;
    }

	/**
	 * Test if an operation is to be skipped based on the fact if the target file exists or not.
	 * @param targetFiles - List of files which should exist if the operation is to be skipped.
	 * @return true if operation should be skipped.
	 */
	protected boolean targetsExist(List targetFiles){
		// Every path must exist; the first missing one returns false. An empty list returns true.
		// Elements must be Strings or the cast throws.
		File target =  null;
		int length = targetFiles.size();
		for (int i = 0; i < length; i++) {
			target =  new File((String) targetFiles.get(i));
			if(!target.exists()){
				return false;
			}
		}
		return true;
	}
	
    /**
     * Checks if files (directories) does not exist.
     * @param targetFiles - files we want to check.
     * @return true - files (directories) does not exist.
     */
    protected boolean targetsNotExist(List targetFiles){
        // Any existing path returns false. An empty list returns true.
        File target =  null;
        int length = targetFiles.size();
        for (int i = 0; i < length; i++) {
            target =  new File((String) targetFiles.get(i));
            if(target.exists()){
                return false;
            }
        }
        return true;
    }
}
