package com.sap.sdt.j2ee.tools.hostagent;

import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.vers.ComponentVersion;

/**
 * SAP HOSTAGENT monolothic patch.
 */
public interface SapHostAgentPatchIF extends NonDeployableDevCompPatchIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/hostagent/SapHostAgentPatchIF.java#1 $"; //$NON-NLS-1$

  /**
   * Key of the OS tribe in the property pairs. SapHostAgentPatch maps it to its osTribe field.
   */
  public static final String OS_TRIBE = "OSTribe";

  /**
   * @return component version
   */
  ComponentVersion getPatchVersion();

  /**
   * @return OS for which this patch was created
   */
  OSTribe getOsTribe();

  /**
   * Sets OS for which this patch was created
   * @param osTribe OS for which this patch will be applied
   */
  void setOsTribe(OSTribe osTribe);

}
