package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

import java.io.File;

/**
 * This interface shall be implemented by all classes which provide J2EE management configuration in a batch.
 * 
 *
 */
public interface BatchConfigIF extends PhaseLoggingEnabledIF
{
  /** RCS Version and Header (CVS). */
  public final static String RCSINFO =
                                    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/" +
                                    "_j2ee/java/com/sap/sdt/j2ee/tools/configutils/BatchConfigIF." +
                                    "java#1 $";

  /**
   * Runs the batch configuration.
   * 
   * @param configDirectory the directory of the configuration run.
   * @throws BatchConfigException in case of configuration problems
   * 
   */
  public void run(File configDirectory)  throws BatchConfigException;

}
