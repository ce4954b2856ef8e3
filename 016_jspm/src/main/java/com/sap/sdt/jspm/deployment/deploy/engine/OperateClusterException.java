package com.sap.sdt.jspm.deployment.deploy.engine;

import com.sap.sdt.util.diag.DiagException;

/**
 * This class contains all information to build up an error message. 
 */
public class OperateClusterException extends DiagException {
  
  //mark link to the correct version in P4
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/OperateClusterException.java#1 $";
  
  /**
   * Constructs an instance of <code>OperateClusterException</code>.
   */
  public OperateClusterException() {
  }

  /**
   * Constructs an instance of <code>OperateClusterException</code>.
   * @param msgID The id of the message within the resource bundle.  
   */
  public OperateClusterException(String msgID) {
    // The cast selects the (String, String[]) super constructor; a bare null would match both it
    // and (String, Throwable) and not compile. Unlike CMSInboxException, this passes null instead
    // of an empty array.
    super(msgID, (String[]) null);
  }

  /**
   * Constructs an instance of <code>OperateClusterException</code>.
   * @param msgID     The id of the message within the resource bundle.  
   * @param msgParams The parameters for the message.
   */
  public OperateClusterException(String msgID, String msgParams[]) {
    super(msgID, msgParams);
  }
  
  /**
   * Constructs an instance of <code>OperateClusterException</code>.
   * @param msgID The id of the message within the resource bundle.  
   * @param cause The origin exception.
   */
  public OperateClusterException(String msgID, Throwable cause) {
    // This form takes no message parameters; use the four-argument form when the message needs
    // them.
    super(msgID, cause);
  }

  /**
   * Constructs an instance of <code>OperateClusterException</code>.
   * @param msgID     The id of the message within the resource bundle.
   * @param msgParams The parameters for the message.
   * @param cause     The origin exception.
   */
  public OperateClusterException(String msgID, String msgParams[], Throwable cause) {
    super(msgID, msgParams, cause);
  }

}
