package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.util.diag.DiagException;

/**
 * The exception thrown when undeploying database content fails.
 *
 */
public class DBContentUndeployException extends DiagException {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/db/DBContentUndeployException.java#1 $";

  /**
   * Constructor.
   */
  public DBContentUndeployException() {
    super();
  }

  /**
   * Constructor.
   *
   * @param msgID
   *          The message ID
   * @param msgParams
   *          The message parameters
   */
  public DBContentUndeployException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Constructor.
   *
   * @param msgID
   *          The message ID
   * @param msgParams
   *          The message parameters
   * @param de
   *          The root diagnostic exception
   */
  public DBContentUndeployException(String msgID, String[] msgParams,
      DiagException de) {
    super(msgID, msgParams);
    // The root diagnostic exception is attached as a child, not passed as the cause.
    addChild(de);
  }

  /**
   * Constructor.
   *
   * @param msgID
   *          The message ID
   * @param throwable
   *          The cause
   */
  public DBContentUndeployException(String msgID, Throwable throwable) {
    // An empty parameter array keeps the message without parameters while the cause is still kept.
    super(msgID, new String[0], throwable);
  }

  /**
   * Constructor.
   *
   * @param msgID
   *          The message ID
   * @param msgParams
   *          The message parameters
   * @param throwable
   *          The cause
   */
  public DBContentUndeployException(String msgID, String[] msgParams,
      Throwable throwable) {
    super(msgID, msgParams, throwable);
  }

}
