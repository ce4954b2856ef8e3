/*
 * Base exception for a check that ran but produced a negative outcome, as opposed to a failure to
 * run it. The subtypes for bad credentials and missing permissions extend it.
 */
package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.util.diag.DiagException;

public class NegativeResultException extends DiagException {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/check/NegativeResultException.java#1 $";

  public NegativeResultException() {
      super();
  }

  /**
   * @param msgID
   * @param msgParams
   */
  public NegativeResultException(String msgID, String[] msgParams) {
      super(msgID, msgParams);
  }

  /**
   * @param msgID
   * @param msgParams
   * @param de
   */
  public NegativeResultException(String msgID, String[] msgParams, DiagException de) {
      super(msgID, msgParams);
      // The DiagException is attached with addChild instead of being passed on as the cause.
      this.addChild(de);
  }

  /**
   * @param msgID
   * @param throwable
   */
  public NegativeResultException(String msgID, Throwable throwable) {
      super(msgID, throwable);
  }
}
