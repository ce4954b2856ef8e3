package com.sap.sdt.j2ee.tools.upgradecfgextract;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class for representing exceptions that may occur during the
 * extraction of the upgrade configuration files
 */
public class UpgradeCfgExtractionException extends DiagException {

  /**
   * Constructor
   * @param msgId - the message id
   * @param msgParams - the message parameters
   */
  public UpgradeCfgExtractionException( String msgId,
                            String[] msgParams) {
    // msgId selects the message text, and msgParams fill its placeholders in order.
    super( msgId, msgParams );
  }


  /**
   * Constructor
   * @param msgId - the message id
   * @param msgParams - the message parameters
   * @param t - wrapped Throwable
   */
  public UpgradeCfgExtractionException( String msgId,
                            String[] msgParams,
                            Throwable t) {
    // Keeps t as the cause of this exception.
    super( msgId, msgParams, t);
  }

  /**
   * Constructor
   * @param msgId - the message id
   * @param msgParams - the message parameters
   * @param de - wrapped DiagException
   */
  public UpgradeCfgExtractionException( String msgId,
                            String[] msgParams,
                            DiagException de) {
    // A separate overload for DiagException causes. Java picks it over the Throwable form when the
    // argument's static type is DiagException.
    super( msgId, msgParams, de);
  }



}
