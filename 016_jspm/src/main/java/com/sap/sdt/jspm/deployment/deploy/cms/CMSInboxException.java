package com.sap.sdt.jspm.deployment.deploy.cms;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class contains all information to build up an error message. 
 */
public class CMSInboxException extends DiagException {
  
  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/cms/CMSInboxException.java#1 $";
  
  /**
   * Constructs an instance of <code>CMSInboxException</code>.
   */
  public CMSInboxException() {
  }

  /**
   * Constructs an instance of <code>CMSInboxException</code>.
   * @param msgID The id of the message within the resource bundle.  
   */
  public CMSInboxException(String msgID) {
    // Passes an empty parameter array, not null, so the message is built with zero parameters.
    super(msgID, new String[0]);
  }

  /**
   * Constructs an instance of <code>CMSInboxException</code>.
   * @param msgID     The id of the message within the resource bundle.  
   * @param msgParams The parameters for the message.
   */
  public CMSInboxException(String msgID, String msgParams[]) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructs an instance of <code>CMSInboxException</code>.
   * @param msgID The id of the message within the resource bundle.  
   * @param cause The origin exception.
   */
  public CMSInboxException(String msgID, Throwable cause) {
    // This form takes no message parameters, only the cause.
    super(msgID, cause);
  }

  /**
   * Constructs an instance of <code>CMSInboxException</code>.
   * @param msgID     The id of the message within the resource bundle.
   * @param msgParams The parameters for the message.
   * @param cause     The origin exception.
   */
  public CMSInboxException(String msgID, String msgParams[], Throwable cause) {
    // CMSInbox.copy uses this form to keep the SdtFileException as the cause.
    super(msgID, msgParams, cause);
  }

}
