package com.sap.sdt.j2ee.tools.cvers;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception that is thrown by routines that query 
 * configuration versioning.
 *
 */
public class CVersException extends DiagException {

  /**
   * RCS info.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cvers/CVersException.java#1 $";

  /**
   * Constructor.
   */
  public CVersException() {
    super();
  }

  /**
   * Constructor.
   * @param msgID The message ID
   * @param msgParams The message parameters
   */
  public CVersException(String msgID, String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Constructor.
   * @param msgID The message ID
   * @param msgParams The message parameters
   * @param de The root diagnostic exception
   */
  public CVersException(
    String msgID,
    String[] msgParams,
    DiagException de) {
    super(msgID, msgParams);
    // Keeps the underlying diagnostic exception as a child, so its messages travel with this one.
    addChild(de);
  }

}
