package com.sap.sdt.jspm.admin;

import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.ucp.admin.AdminContextIF;

/**
 * Extension of AdminContextIF.
 *  
 * This is the most common context object used in JSPM. 
 * It connects all package plugs which must be used within jspm.
 */
public interface JspmAdminContextIF extends AdminContextIF, ContextConstantsIF {
  
  /**
   * Returns the reference to the recorder instance.
   * @return the reference to the recorder instance.
   */
  public ReinitializablePhaseRecorderIF getJspmRecorder();
  
  /**
   * Sets the given reference as the recorder instance.
   * @param jspmRecorder the recorder to set.
   */
  public void setJspmRecorder(ReinitializablePhaseRecorderIF jspmRecorder);
}
