package com.sap.sdt.util.proc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for other process exceptions.
 * 
 *
 */
public class ProcessException extends DiagException implements MsgIdConstants {
	private static final long serialVersionUID = -7778762059098892190L;
	
	/** The proInfo of the process */
	private ProcessInfo procInfo;

	
	/**
	* Builds a new ProcessException with a ProcessInfo, a messageId
	* and an array of parameters (msg params in resource...)
	 * 
	 * @param procInfo The procInfo, that caused the exception
	 * @param msgID The messageId
	 * @param msgParams the params for the messageId
	 */
  protected ProcessException(ProcessInfo procInfo, String msgID, String[] msgParams)
  {
	  // Keeps the ProcessInfo so callers can see which command failed.
	  super(msgID, msgParams);
	  this.procInfo = procInfo;
  }
	  
  /**
   * Builds a new ProcessException with a ProcessInfo, a messageId
   * and an array of parameters (msg params in resource.
   * 
   * @param procInfo The procInfo, that caused the exception
   * @param msgID The messageId
   * @param msgParams the params for the messageId
   * @param diagE diagException, that was the cause for the exception
   */
  protected ProcessException(ProcessInfo procInfo, String msgID, String[] msgParams, DiagException diagE)
  {
    super(msgID, msgParams, diagE);
    this.procInfo = procInfo;
  }
  
  /**
   * Builds a new ProcessException with a procInfo
   * 
   * @param procInfo The procInfo, that caused the exception
   * @param diagE The diagExpeption itself
   */
  ProcessException(ProcessInfo procInfo, DiagException diagE)
  {
    // The implicit no-argument super constructor is used here; the message is MPROC_E001 with the
    // command as parameter, and the cause is attached as a child.
    setDiagMessage(MPROC_E001, procInfo.getCmd());
    this.procInfo = procInfo;
    addChild(diagE);
  }
  
  /**
   * getter for the procInfo
   * @return the ProcInfo, that caused this exception
   */
  public ProcessInfo getProcInfo()
  {
    // Returns the same ProcessInfo instance that was passed in, so later changes by the caller
    // show here.
    return procInfo;
  }
}
