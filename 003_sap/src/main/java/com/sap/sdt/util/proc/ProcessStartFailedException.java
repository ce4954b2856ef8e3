package com.sap.sdt.util.proc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Is thrown when a process cannot be started.
 *
 */
public class ProcessStartFailedException extends ProcessException
{
	private static final long serialVersionUID = 9089142432913682197L;

/**
   * creates a new ProcessStartFailedException.
   * 
   * @param procInfo procInfo of the process, that caused the exception
   * @param diagE The diagExpetion, that is cause for this exception
   */
  ProcessStartFailedException(ProcessInfo procInfo, DiagException diagE)
  {
    // Raised when Runtime.exec throws an IOException; the command without options is the parameter
    // and the cause is kept.
    super(procInfo, MPROC_E002, new String[] { procInfo.getCmd() }, diagE);
  }
}
