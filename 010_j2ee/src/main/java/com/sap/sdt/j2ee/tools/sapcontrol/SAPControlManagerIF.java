package com.sap.sdt.j2ee.tools.sapcontrol;

import com.sap.sdt.tools.sysinfo.InfoRetrieverException;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * <code>SAPControlManagerIF</code>.
 */
public interface SAPControlManagerIF
    extends SAPControlActionsIF,
    		SAPControlConditionsIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO              = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlManagerIF.java#1 $";


  /**
   * method to get required parameter value from instance profile
   * @param key name of the parameter which value user wants to receive
   * @return parameter value
   * @throws com.sap.sdt.j2ee.tools.sapcontrol.SAPControlException
   * @throws com.sap.sdt.tools.sysinfo.InfoRetrieverException
   */
  public String getParameterValue(String key) throws SAPControlException,
                                                     InfoRetrieverException;

  /**
   * Returns the stderr of every action that is invoked.
   *
   * @return the stderr file.
   */
  public File getStderrFile();

  /**
   * Returns the stdout of every action that is invoked.
   *
   * @return the stdout file.
   */
  public File getStdoutFile();

  /**
   * method to execute an OS process
   * @param action action for sapcontrol cmd
   * @param wait flag that shows if tool have to wait for action implemented
   * @param maxWaitForReady maximum amount of time to wait in seconds
   * @param options options for sapcontrol cmd (e.g. -prof <path> )
   * @throws com.sap.sdt.j2ee.tools.sapcontrol.SAPControlException
   */
  public void executeOsProcess(String action,
                               boolean wait,
                               int maxWaitForReady,
                               String options) throws SAPControlException;

  /**
   * Setter for the LoggerIF
   * @param newLogger the new LoggerIF
   */
  public void setLogger(final LoggerIF newLogger);
}
