package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.exe.api.JavaExecutorResultIF;

/**
 * <p>Result object that is returned when the execution of an 
 * SDM command is complete. This object is used to obtain the output streams or exit value 
 * of the process that executed the command.</p>
 * @see com.sap.sdt.util.exe.api.JavaExecutorResultIF
 *
 */
public interface SDMResultIF
{
  /**
   * Returns a JavaExecutorResultIF that could be used to obtain 
   * the output and error streams and exit value for the process 
   * that executed the command. 
   * @return   the JavaExecutorResult object
   */
  public JavaExecutorResultIF getJavaExecutorResult();
}
