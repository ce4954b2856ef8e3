/*
 * Signals that a named PPMS instance could not be found, passing the instance name as the only
 * argument of a fixed diagnostic message ID.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception indicating that PPMS Instance was not found.
 *
 */

public class PPMSInstanceNotFoundException extends DiagException implements MsgIdConstants {

  private static final long serialVersionUID = 1L;
  
  
  public  PPMSInstanceNotFoundException (String instanceName) {
    super("msg.j2ee.tools.ppmsdetector.008", new String[] {instanceName});
  }
}
