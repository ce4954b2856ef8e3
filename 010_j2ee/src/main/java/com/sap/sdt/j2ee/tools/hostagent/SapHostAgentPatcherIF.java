package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * The SAP HOSTAGENT component patcher. It is responsible for patching the SAP HOSTAGENT component.
 */
public interface SapHostAgentPatcherIF extends LoggingEnabledIF
{
  /**
   * Applies the matching patches of the new support package on the installed patches. The new support package will be marked with its new version.
   * @param currentSP currently installed component version
   * @param newSP the patch to update to
   * @throws SapHostAgentException if there is an execution error on patch
   */
  public void update(SapHostAgentSupportPackageIF currentSP, SapHostAgentSupportPackageIF newSP) throws SapHostAgentException;
}
