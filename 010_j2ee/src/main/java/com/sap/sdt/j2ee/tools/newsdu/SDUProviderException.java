package com.sap.sdt.j2ee.tools.newsdu;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base exception for the SDU provider.
 */
public class SDUProviderException extends DiagException {

  /**
   * Field containing the revision Id constant set by the RCS file.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/SDUProviderException.java#1 $";

  public SDUProviderException() {
    super();
  }

  /**
   * @param msgID
   */
  public SDUProviderException(final String msgID) {
    // The cast selects the constructor that takes a parameter array, passing no parameters.
    super(msgID, (String[]) null);
  }

  /**
   * @param msgID
   * @param msgParams
   */
  public SDUProviderException(final String msgID, final String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * @param msgID
   * @param child
   */
  public SDUProviderException(final String msgID, final DiagException child) {
    // Builds the exception from the message ID alone, then attaches the child as a separate step.
    this(msgID);
    addChild(child);
  }

  /**
   * @param msgID
   * @param msgParams
   * @param child
   */
  public SDUProviderException(final String msgID, final String[] msgParams, final DiagException child) {
    this(msgID, msgParams);
    addChild(child);
  }

}
