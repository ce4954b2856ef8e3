package com.sap.sdt.server.corext.mail;

import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This is the base of all mail errors. Subclasses set their own message ID.
 */
public class MailException extends ServiceException implements MsgIdConstants {
  /**
   * Default serial version UID.
   */
   private static final long serialVersionUID = 1774655351803482117L;
  
  /**
   * Empty constructor for subclasses.
   */
  protected MailException() {
    super();
  }
  
  /**
   * Constructor.
   * @param diagE <CODE>DiagExeption</CODE> that occurred
   */
  MailException(DiagException diagE) {
    super();
    addChild(diagE);
    setDiagMessage(MMAIL0001);
  }
}
