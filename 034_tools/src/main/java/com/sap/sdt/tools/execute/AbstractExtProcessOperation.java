package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.execute.result.ExtProcessResult;
import com.sap.sdt.tools.execute.result.ResultProcessingException;
import com.sap.sdt.tools.execute.result.ResultProcessor;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.param.ParameterError;
import com.sap.sdt.tools.param.ParameterErrors;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Base for operations that start an external process and then turn each result from the
 * ResultProcessor into a log entry or, for the first FATAL one, a thrown exception.
 */
public abstract class AbstractExtProcessOperation 
extends AbstractOperation
implements MsgIdConstants, ExtProcessTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/AbstractExtProcessOperation.java#1 $";

	/**
	 * Attribute TASK_TYPE
	 */
	private static final String TASK_TYPE = "extProcess";

	/**
	 * Attribute ALLOWED_TASK_TYPES
	 */
	protected static final String[] ALLOWED_TASK_TYPES = {TASK_TYPE};
	
    /** attribute of the process */
    private List arguments = null;  
	
	/** ResultProcessor for processing the result of the process */
	private ResultProcessor resultProcessor = null;
	
	/** true if the execution should be repeated */
	private boolean repeat = false;

	/** logfile of standard output stream */
	private String stdout = null;

	/** list of additional logfiles produced by the process*/
	private List processLogs = null;
	
	/** logfile of standard error stream */
	private String stderr = null;	
	
	/**
	 * The argument list is created here, so addArgument and divideArguments can rely on it being
	 * non-null.
	 */
	AbstractExtProcessOperation(String tt, String tn_id, String[] allowedTypes) {
		super(tt, tn_id, allowedTypes);
		arguments = new ArrayList();
	}
	
    AbstractExtProcessOperation(String tt, String[] allowedTypes) {
        this(tt, (String)null, allowedTypes);
    }
    	
	public void setLogger(LoggerIF logger) {
		this.log = logger;		
	}
	
	public LoggerIF getLogger() {
		return log;
	}
    
	public void addArgument(ExtProcessArgument argument) {
		arguments.add(argument);
	}
	
	/**
	 * Runs in two phases. A failure to start is wrapped under one message id, a FATAL result under
	 * another. processResult is reached only when executeImpl returned normally.
	 */
	public void execute() throws OperationException{
		OsProcessIF process = null;
		try {
			process = executeImpl();
		} catch (DiagException de) {
			throw new OperationException("msg.tools.execute.process.execution.12", (String[])null, de);
		}

		try {
			processResult(process);
		} catch (ResultProcessingException rpe) {
			throw new ExtProcessOperationException("msg.tools.execute.008", (String[])null, rpe);
		}
	}
    
	/**
	 * The repeat flag is set before executeImpl runs and stays set after this call returns.
	 */
	public void execute(boolean repeat) throws OperationException {		
		setRepeat(repeat);
		execute();	
	}
	
	protected abstract OsProcessIF executeImpl() throws DiagException;
	
	protected abstract String genCmdLine();
	
	/**
	 * The message id depends on two things: whether exp is a DiagException, which can be attached
	 * as a child, and whether any logfile path is set. With stdout "a.log" and stderr "b.log",
	 * files becomes 'a.log', 'b.log'.
	 */
	protected ExtProcessExecutionException generateExtProcessExecException(Exception exp, OsProcessIF process) {
		String files = "";
		// generate files string
		if (stdout != null) 		 files += "'" + stdout + "'";
		if (stderr != null) {
			if (stdout != null) 	 files += ", '" + stderr + "'";
			else 				     files += stderr;
		}

		String cmdStr = null;	
		// Without a process, the command text comes from genCmdLine instead.
		if (process != null) {
			cmdStr = process.getCmdStr();
			cmdStr = "'" + cmdStr + "'";
		} else 
		  cmdStr = genCmdLine();
		

		if ((exp instanceof DiagException)) {
			if ((stdout == null) && (stderr == null))  // no logfiles specified
				return new ExtProcessExecutionException("msg.tools.execute.process.execution.04", 
						 new String[] {cmdStr}, (DiagException)exp);
			else 									   // logfiles specified
				return new ExtProcessExecutionException("msg.tools.execute.process.execution.03", 
						 new String[] {cmdStr, files}, (DiagException)exp);

		} else {
			// 'exp' is not a DiagException, so it cannot be attached as child
			if ((stdout == null) && (stderr == null))  // no logfiles specified
				return new ExtProcessExecutionException("msg.tools.execute.process.execution.08", 
						 new String[] {cmdStr});
			else 									   // logfiles specified
				return new ExtProcessExecutionException("msg.tools.execute.process.execution.07", 
						 new String[] {cmdStr, files});			
			
		}		
	}
	
	protected void addValidationError(ParameterErrors parameterErrors, int kind, String parameterName) {
		parameterErrors.addValidationError(new ParameterError(kind, getType(), parameterName));
	}   
	
    public List getArguments() {
        return arguments;
    }
    
    /**
     * Each token from divideArguments becomes a Password if its argument is secure, otherwise a
     * StringValue. The output keeps the token order.
     */
    public ValueIF[] getArgumentValues() {
    	Hashtable hashtable = new Hashtable();
        // Parameters are divided here!
    	List argumentList = divideArguments(hashtable);
        int length = argumentList.size();
        
        ValueIF[] valueIFs = new ValueIF[length];
        
        String currentArgument = null;
        Boolean secure = null;
        for (int countParameter = 0; countParameter < length; countParameter++) {                       
            currentArgument = (String)argumentList.get(countParameter);
            // Flags are keyed by token text, so a token that appears in several arguments takes
            // the flag of the last one.
            secure = (Boolean)hashtable.get(currentArgument);
            if (!secure.booleanValue()) {
                valueIFs[countParameter] = new StringValue(currentArgument);
            } else {
                valueIFs[countParameter] = new Password(currentArgument);
            }                      
        }      
        return valueIFs;
    }
    
    /**
     * Returns the value of the argument of the ExtProcess.
     * Divide the argument by ''. To all divided arguments the same string type is set.
     * 
     * @param Hashtable 
     * 				Hashtable for handling the securety
     * @return List
     * 			List of divided arguments
     */
    protected List divideArguments(Hashtable hashtable) {
        List returnList = new ArrayList();
        
        StringTokenizer stringTokenizer = null;
        String currentArgument = null;
        int numberOfArguments = arguments.size();
        ExtProcessArgument extProcessArgument = null;       
        
        for (int count = 0; count < numberOfArguments; count++) {                        
           extProcessArgument = (ExtProcessArgument)arguments.get(count);           
           stringTokenizer = new StringTokenizer(extProcessArgument.getValue(), "'");
           while (stringTokenizer.hasMoreTokens()) {
               currentArgument = stringTokenizer.nextToken().trim();
               if (currentArgument.length() > 0) {
                   returnList.add(currentArgument);
                   hashtable.put(currentArgument, extProcessArgument.isSecure());
               }           
           }           
           
        }
        return returnList;
    }    
    
    /**
     * Created lazily once and then reused by every later execution of this operation.
     */
    public ResultProcessor getResultProcessor() {
    	if(resultProcessor == null) {
    		resultProcessor = new ResultProcessor();
    	}
		return resultProcessor;
	}	
	
		
	/**
	 * Process the result of an external process.
	 * 
	 * @param process is to be processed
	 * @throws ResultProcessingException if a FATAL result occurs
	 */
	protected void processResult(OsProcessIF process)
	throws ResultProcessingException {
		// Results before the first FATAL one are logged. That FATAL result is thrown, and anything
		// after it is neither logged nor thrown. ERROR results are logged at error level but do
		// not stop the loop.
		List results = this.getResultProcessor().processResult();
		int count = results.size();		
		ExtProcessResult result;
		for (int i=0; i<count; i++) {
			result = (ExtProcessResult)results.get(i);
			if ("FATAL".equals(result.getResultType())) 
				throw generateResultProcessingException(result, process);     
        	else
        		logExecutionResult(result, process);
		}
	}	
	
	/**
	 * Logs the result of the execution of an external process.
	 * 
	 * @param result the result of the external process
	 * @param process the execution which is abandoned
	 * 
	 */	
	private void logExecutionResult(ExtProcessResult result, OsProcessIF process) {
		// Reason 1 adds the return code to the message and reason 2 adds the check file path. Any
		// other reason reports only the command and files. Each case has one message id with
		// logfiles and one without.
		String files = "";		
		// generate files string
		if (stdout != null) 		 files += "'" + stdout + "'";
		if (stderr != null) {
			if (stdout != null) 	 files += ", '" + stderr + "'";
			else 				     files += "'" + stderr + "'";
		}

		// process must not be null here. A null command string falls back to genCmdLine.
		String cmdStr = process.getCmdStr();
		if (cmdStr == null) 
		  cmdStr = genCmdLine();
		cmdStr = "'" + cmdStr + "'";
		
		String messageStr = result.getMessage();   // message
		// A null message becomes an empty string so the message argument array never holds null.
		if (messageStr == null) messageStr = ""; 
		
		if (("FATAL".equals(result.getResultType()))
			||("ERROR".equals(result.getResultType())))  {

			boolean fatal = ("FATAL".equals(result.getResultType()));		
			if (result.getReason() == 1) {
				String retCode = "'" + result.getReturnCode() + "'";

				if ((stdout == null) && (stderr == null)) {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.03", 
								new String[] {messageStr, cmdStr, retCode}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.03", 
								new String[] {messageStr, cmdStr, retCode});
				} else {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.02", 
								new String[] {messageStr, cmdStr, retCode, files}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.02", 
								new String[] {messageStr, cmdStr, retCode, files});
				}				
			} else if (result.getReason() == 2) {
				String checkFilePath = "'" + result.getCheckFilePath() + "'";
				if ((stdout == null) && (stderr == null)) {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.05", 
								new String[] {messageStr, cmdStr, checkFilePath}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.05", 
								new String[] {messageStr, cmdStr, checkFilePath});
				} else {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.04", 
								new String[] {messageStr, cmdStr, checkFilePath, files}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.04", 
								new String[] {messageStr, cmdStr, checkFilePath, files});
				}				
			} else {
				if ((stdout == null) && (stderr == null)) {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.11", 
								new String[] {cmdStr}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.11", 
								new String[] {cmdStr});
				} else {
					// execution level for ERROR, FATAL
					if (fatal) log.fatal(getClass(), "msg.tools.execute.process.execution.result.10", 
								new String[] {cmdStr, files}); 	
					else	   log.error(getClass(), "msg.tools.execute.process.execution.result.10", 
								new String[] {cmdStr, files});
				}				
			}			
		} else {
			if ((stdout == null) && (stderr == null)) {
				// execution level INFO for all other results
				log.info(getClass(), "msg.tools.execute.process.execution.result.13", 
					new String[] {cmdStr});
			} else {
				// execution level INFO for all other results
				log.info(getClass(), "msg.tools.execute.process.execution.result.12", 
					new String[] {cmdStr, files});
			}							
		}				
	}	
	
	/**
	 * Generates a ResultProcessingException
	 * 
	 * @param result the result of the external process
	 * @param process the execution which is abandoned
	 * 
	 */
	private ResultProcessingException generateResultProcessingException(ExtProcessResult result, OsProcessIF process) {
		String files = "";		
		// generate files string
		if (stdout != null) 		 files += "'" + stdout + "'";
		if (stderr != null) {
			if (stdout != null) 	 files += ", '" + stderr + "'";
			else 				     files += "'" + stderr + "'";
		}

		String cmdStr = process.getCmdStr();
		cmdStr = "'" + cmdStr + "'";
		
		String messageStr = result.getMessage();   // message
		if (messageStr == null) messageStr = ""; 
		
			
		if (result.getReason() == 1) {
			String retCode = "'" + result.getReturnCode() + "'";

			if ((stdout == null) && (stderr == null)) {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.03", 
							new String[] {messageStr, cmdStr, retCode}); 	
			} else {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.02", 
							new String[] {messageStr, cmdStr, retCode, files}); 	
			}				
		} else if (result.getReason() == 2) {
			String checkFilePath = "'" + result.getCheckFilePath() + "'";
			if ((stdout == null) && (stderr == null)) {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.05", 
							new String[] {messageStr, cmdStr, checkFilePath}); 	
			} else {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.04", 
							new String[] {messageStr, cmdStr, checkFilePath, files}); 	
			}				
		} else {
			if ((stdout == null) && (stderr == null)) {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.11", 
							new String[] {cmdStr}); 	
			} else {
				return new ResultProcessingException("msg.tools.execute.process.execution.result.10", 
							new String[] {cmdStr, files}); 	
			}				
		}			
	}		
		
    /**
	 * Returns whether the execution is to be repeated.
	 * 
	 * @return boolean true, execution is to be repeated, or
	 * 				   false, execution is not to be repeated
	 */
	public boolean isRepeat() {
		return repeat;
	}
	
	/**
	 * Set repeat.
	 * 
	 * @param repeat
	 */
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}	
	
	/**
	 * Sets logfile of standard output stream.
	 * 
	 * @param String the path of logfile of standard output stream 
	 */
	protected void setStdout(String stdout) {
	    this.stdout = stdout;
	}
	
    /**
	 * Returns logfile of standard output stream.
	 * 
	 * @return String the path of logfile of standard output stream
	 */
	protected String getStdout() { 		
		return stdout;
	}
	
	/**
	 * Sets logfile of standard error stream.
	 * 
	 * @param String the path of logfile of standard error stream 
	 */
	protected void setStderr(String stderr) {
		this.stderr = stderr;
	}
	
	/**
	 * Returns logfile of standard error stream.
	 * 
	 * @return String the path of logfile of standard error stream
	 */
	protected String getStderr() { 		
		return stderr;
	}	
	
	/**
	 * Sets additional logs produced by the process
	 * 
	 * @param List list of the logs 
	 */
	public void setProcessLogs(List logs){
		processLogs = logs;		
	}	
	
	/**
	 * Store additional process logs into phase log directory.
	 * @throws ExtProcessOperationException if log cannot be stored
	 */	
	protected void renameLogs() throws ExtProcessOperationException{		
		if (processLogs != null) {	
		   String phaseLogId = (String)info.get("LOG_ID_SUFFIX");
		   String logDir = (String)info.get("LOG_DIR");
		   // The loop walks an array snapshot, so later changes to processLogs do not affect it.
		   Object[] logs = processLogs.toArray();
		   for (int i = 0; i < logs.length; i++) {		   	 
			 String srcLogPath = (String)logs[i];
			 SDT.check(srcLogPath != null, "srcLogPath != null");
		     SdtFile srcLogFile = new SdtFile(srcLogPath);		     
		     // A missing source log is only traced and skipped, never an error.
		     if(!srcLogFile.exists()) {
			   trc.info(getClass(), "Skipped copying to log dir not existing additional log $(0)", srcLogFile.getAbsolutePath()); 
			   continue;			   
		     }
		     String ext = srcLogFile.getExtension();
		     String srcLogName = srcLogFile.getNameOnly();
			
			 SdtFile dstLogFile = new SdtFile(
		         logDir + File.separator + srcLogName.toUpperCase(Locale.ENGLISH)
		          + phaseLogId
		          + ((ext != null && ext.length() > 0) ? "." + ext.toUpperCase(Locale.ENGLISH): ".OUT"));	
		     dstLogFile.resolveNameConflicts();			
			 try {
				// A failed copy ends the loop with an exception. Logs copied before it stay in
				// LOG_DIR.
				srcLogFile.copyToFile(dstLogFile.getAbsolutePath(), false, null);
			 } catch (SdtFileException sfe) {
			 	throw new ExtProcessOperationException("msg.tools.execute.010", 
					new String[] {srcLogFile.getAbsolutePath(), 
				                  dstLogFile.getAbsolutePath()}, sfe); 
			 }
		     trc.info(getClass(), "Copied sucessfully additional log $(0) to $(1)", srcLogFile.getAbsolutePath(), dstLogFile.getAbsolutePath());  
		   }		  
		}
	}
	
}
