/*
 * Thrown when the server refuses the check because the user lacks permissions; extends
 * NegativeResultException.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.DiagException;

/**
 * If the user has no needed permissions to perform check
 */
public class NoNeededPermision extends NegativeResultException {

  public NoNeededPermision() {
      
  }

  public NoNeededPermision(String msgID, String[] msgParams) {
      super(msgID, msgParams);
  }

  public NoNeededPermision(String msgID, String[] msgParams, DiagException de) {
      super(msgID, msgParams);
      // As in the base class, the DiagException is added as a child entry.
      this.addChild(de);
  }

  public NoNeededPermision(String msgID, Throwable de) {
      super(msgID, de);
  }    

}
