package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

/**
 * Application level exception signaling problems during a batch configuration run.
 */
public class BatchConfigException extends DiagException
{

  /** RCS version and header (CVS). */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/BatchConfigException.java#1 $";
  
  /** Version UID for Serialization */
  public static final long serialVersionUID = 28032006;

  /**
   * Default constructor to initialize a new batch configuration exception.
   */
  public BatchConfigException() {
    super();
  }
  
  /**
   * Constructs a new exception with the specified message ID
   * @param msgId         the message ID of the exception message
   * @param msgParams     the additional message parameters of the exception message. 
   *                      This may be <i>null</i> if no message parameters are required
   */
  public BatchConfigException(String msgId, String[] msgParams) {
    // msgParams may be null when the message takes no parameters.
    super(msgId, msgParams);
  }

  /**
   * Constructs a new exception with the specified message ID
   * @param msgId         the message ID of the exception message
   * @param msgParams     the additional message parameters of the exception message. 
   *                      This may be <i>null</i> if no message parameters are required
   * @param t             the causing exception
   */
  public BatchConfigException(String msgId, String[] msgParams, Throwable t) {
    // The cause is wrapped in a JavaException before it goes to DiagException, not passed on as it
    // is.
    super(msgId, msgParams, new JavaException(t));
  }

}
