/*
 * Defines the processor contract: parse the setup file into a model, then run its pre and post
 * command lists. Message keys and trace texts are inherited as constants.
 */
package com.sap.sdt.j2ee.tools.portalsetup;

import com.sap.sdt.j2ee.tools.portalsetup.model.PortalSetupModel;
import com.sap.sdt.trace.LoggingEnabledIF;

public interface PortalSetupProcessorIF extends LoggingEnabledIF, MsgIdConstants, PortalSetupTraceIF {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/PortalSetupProcessorIF.java#1 $";

  public PortalSetupModel parseSetupFile() throws PortalSetupException;

  /**
   * Takes the model returned by parseSetupFile.
   */
  public void executePreSteps( PortalSetupModel portalModel ) throws PortalSetupException;

  public void executePostSteps( PortalSetupModel portalModel ) throws PortalSetupException;

}
