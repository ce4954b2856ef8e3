/*
 * Thrown to report that the given user and password were rejected for the check; a subtype of
 * NegativeResultException, so callers catching that also catch this.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.DiagException;

/**
 * If entered user/password pair isn't valid to perform check
 */
public class InvalidUserPasswordCombination extends NegativeResultException {

  public InvalidUserPasswordCombination() {
      
  }

  public InvalidUserPasswordCombination(String msgID, String[] msgParams) {
      super(msgID, msgParams);
  }

  public InvalidUserPasswordCombination(String msgID, String[] msgParams, DiagException de) {
      super(msgID, msgParams);
      // The DiagException is attached as a child entry rather than passed as the cause.
      this.addChild(de);
  }

  public InvalidUserPasswordCombination(String msgID, Throwable de) {
      super(msgID, de);
  }    

}
