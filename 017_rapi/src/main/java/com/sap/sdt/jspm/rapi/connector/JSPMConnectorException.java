package com.sap.sdt.jspm.rapi.connector;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class represents an exception thrown by the JSPMConnector class.
 */
public class JSPMConnectorException extends DiagException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/connector/JSPMConnectorException.java#1 $";

  protected JSPMConnectorException() {
  }
  
  /**
   * The wrapped exception becomes a child and no message id of its own is set.
   */
  protected JSPMConnectorException(final DiagException diagE) {
    addChild(diagE);
  }
  
  /**
   * Message id without parameters.
   */
  protected JSPMConnectorException(final String msgID) {
    super(msgID, (String[]) null);
  }
  
  /**
   * Creates the exception with a message id and its parameters.
   */
  public JSPMConnectorException(final String msgID, final String[] msgParams) {
    super(msgID, msgParams);
  }

  /**
   * Creates the exception with a message id, its parameters and a cause.
   */
  public JSPMConnectorException(final String msgID, final String[] msgParams, final Throwable throwable) {
    super(msgID, msgParams, throwable);
  }
  
}
