package com.sap.sdt.util.proc;

/**
 * Is thrown when a process should be killed but is
 * not running any more.
 * 
 *
 */
public class ProcessNotRunningException extends ProcessException {
	private static final long serialVersionUID = 3867910290915889115L;

	/**
   * Creates the ProcessException itself
   * @param procInfo
   */
  ProcessNotRunningException(ProcessInfo procInfo)
  {
    // Only the command, not its options, is the message parameter.
    super(procInfo, MPROC_E003, new String[] { procInfo.getCmd() });
  }
}
